/*
 * Keeps two untyped slots, data and extra, whose contents depend on the integer kind chosen by
 * each constructor, and implements many unrelated interfaces on top of them. Every method that
 * casts data or extra expects the types its constructor stored, so calling it on a holder built
 * for a different kind can end in a ClassCastException. The groups are: an LRU grouped map over a
 * sentinel list (kind 16), per-key lock release (kind 18), a date printer/parser builder that
 * caches its result in extra (kind 12), a JSON POST request (kind 9), ad listener forwarding
 * (kinds 25 to 28), image-loading callbacks, test listener notification and purchase event logging
 * (kind 1). Companion helpers match string regions, cache storage per app id and build selection
 * options.
 */
package app.theme

import adwrap.AdListenerWrappers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import bitmap.BitmapFileEncoder
import bitmap.DecodeListener
import bitmap.PooledBitmap
import com.android.billingclient.api.Purchase
import com.bumptech.glide.load.EncodeStrategy
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.A_2
import com.moloco.sdk.internal.publisher.B_2
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.`f$b`
import com.moloco.sdk.internal.publisher.`t$f$a`
import com.moloco.sdk.internal.publisher.`t$f$b`
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.cynovio.android.iap.IapException
import com.cynovio.android.iap.google.billing.BillingException
import com.cynovio.android.iap.mobill.MobillException
import com.pridalio.android.logger.nncbc
import dateformat.CharLiteral
import dateformat.CompositeElement
import dateformat.DateFormatter
import dateformat.DateParser
import dateformat.FixedDecimal
import dateformat.FractionField
import dateformat.InternalDateParser
import dateformat.InternalDatePrinter
import dateformat.MatchingDateParser
import dateformat.PaddedDecimal
import dateformat.TextDateField
import dateformat.TextLiteral
import dateformat.UnpaddedDecimal
import decoding.TrackingInputStream
import encoding.EncoderSpec
import encoding.LoadOptions
import engine.ResourceRef
import engine.SourceLoader
import eventlog.EventLogger
import fetching.FetchCallback
import gesture.GestureController
import gesture.GestureState
import gesture.TouchDetector
import locking.KeyLock
import logging2.LogLevel
import modelloading.LoadRequest
import models.BoundedBuffer
import app.iap.ProductInfo
import models.PurchaseResult
import models.Reservation
import netcore.RequestSpec
import netcore.TextUtil
import okio.Buffer
import okio.ByteString
import okio.Options
import org.joda.time.DateTimeFieldType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.runner.Description
import org.junit.runner.notification.Failure
import org.junit.runners.model.MultipleFailureException
import pool.BitmapStore
import pool.GroupEntry
import pool.PoolKey
import prefstore.PreferenceCodec
import registry.RegistryEntry
import shared.IapSession
import shared.LockPool
import shared.ProfilePayload
import shared.UserProfile
import testing.TestListener
import testing.TestNotifier
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * A multi-type object container.
 *
 * @property kind the object type
 */
class MultiTypeHolder : GestureState, RequestSpec, FetchCallback, EncoderSpec, DecodeListener, A_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c {
    /**
     * Chooses how data and extra are read; it is fixed at construction, and the overridden
     * callbacks branch on it.
     */
    @JvmField
    val kind: Int
    /**
     * Primary slot; its type depends on kind, for example a URL for kind 9, a pair list for kind
     * 12, a key-to-entry map for kind 16, or an IapSession for kind 1.
     */
    @JvmField
    var data: Any? = null
    /**
     * Secondary slot; for kind 12 it caches the built printer/parser and is set back to null
     * whenever an element is added.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores the three values directly, with no checks; callers must pass data and extra of the
     * types that the methods for this kind will cast to.
     */
    constructor(kind: Int, data: Any?, extra: Any?) {
        this.kind = kind
        this.data = data
        this.extra = extra
    }

    /**
     * Same as the three-value constructor but takes extra before data; the Boolean is ignored and
     * only changes the signature, which lets optionsOf pass the names first.
     */
    constructor(kind: Int, extra: Any?, unused: Boolean, data: Any?) {
        this.kind = kind
        this.extra = extra
        this.data = data
    }

    /**
     * Kind 1 for reportPurchaseEvent: extra holds the EventLogger taken from the session's context
     * and data holds the session, which supplies the app key and service zone.
     */
    constructor(session: IapSession) {
        kind = 1
        val logger = EventLogger.getInstance(session.context)
        extra = logger
        data = session
    }

    /**
     * Turns a list of records into a JSON array body; map values under keys starting with '_'
     * are merged into the record, prefixing clashing keys with "reserved_".
     */
    @Throws(JSONException::class)
    constructor(batch: MultiTypeHolder) {
        // Kind 9 serves as a POST request: getUrl reads data and getBody reads extra, the reverse
        // of kind 8's layout that this constructor reads from.
        kind = 9
        // The source batch keeps its URL in extra and its records in data, which matches the
        // kind-8 layout that toString prints.
        data = batch.extra as URL?
        val array = JSONArray()
        for (map in batch.data as ArrayList<Map<String, Any?>>) {
            val `object` = JSONObject()
            val nested = ArrayList<Map<String, Any?>>()
            for (key in map.keys) {
                val value = map[key]
                // Only a map value under a non-empty key starting with '_' is held back for
                // merging; a non-map value under such a key is written as an ordinary field.
                if (value is Map<*, *> && key.length > 0 && key[0] == '_') {
                    nested.add(value as Map<String, Any?>)
                    continue
                }
                // Key normalising drops leading and trailing characters up to space and turns
                // inner spaces into underscores, so " first name " becomes "first_name".
                `object`.put(key.trim { it <= ' ' }.replace(' ', '_'), value)
            }
            // Nested maps are merged after all plain keys, so any clash is found against the
            // finished top-level fields. Example: {"first name":"a", "_m":{"first
            // name":"b","x":1}} becomes {"first_name":"a","reserved_first_name":"b","x":1}.
            for (nestedMap in nested) {
                for (key in nestedMap.keys) {
                    var name = key.trim { it <= ' ' }.replace(' ', '_')
                    // Only one prefix is added; if "reserved_name" already exists too, the later
                    // put overwrites it.
                    if (`object`.has(name)) {
                        name = "reserved_$name"
                    }
                    `object`.put(name, nestedMap[key])
                }
            }
            array.put(`object`)
        }
        // The body is stored already serialised, so later edits to the source records do not
        // change it.
        extra = array.toString()
    }

    /**
     * Type 6 sets up a registry: extra keeps the context and data is the map that putEntry fills.
     * Any other type opens the private "odt_storage" preferences with a PreferenceCodec, and a
     * null context then throws at the !! operator.
     */
    constructor(context: Context?, type: Int) {
        kind = type
        if (type == 6) {
            extra = context
            data = HashMap<String?, RegistryEntry?>()
        } else {
            extra = context!!.getSharedPreferences("odt_storage", 0)
            data = PreferenceCodec(2)
        }
    }

    constructor(
        timeProviderService: com.moloco.sdk.internal.services.d,
        httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.a_2
    ) {
        // Kind 24 only stores the two services; no method here reads them back.
        kind = 24
        extra = timeProviderService
        data = httpClient
    }

    constructor(
        adShowListener: AdShowListener,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.g,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.a_2,
        provideSdkEvents: `t$f$a`,
        provideBUrlData: `t$f$b`,
        adFormatType: AdFormatType
    ) {
        // Kind 26 keeps the caller's listener in extra, and data holds the wrapper that the onAd
        // callbacks below forward to.
        kind = 26
        extra = adShowListener
        data = AdListenerWrappers.wrap(
            adShowListener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            provideSdkEvents,
            provideBUrlData,
            adFormatType
        )
    }

    constructor(
        bannerListener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.g,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.a_2,
        provideSdkEvents: () -> Any?,
        provideBUrlData: () -> Any?,
        adType: AdFormatType
    ) {
        // Kind 25 does the same for a banner listener, which may be null; the callbacks forward to
        // data, not to extra.
        kind = 25
        extra = bannerListener
        data = AdListenerWrappers.wrap(
            bannerListener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            provideSdkEvents,
            provideBUrlData,
            adType
        )
    }

    constructor(
        vastAdViewModel: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2,
        viewProvider: `f$b`?
    ) {
        // Kind 27 only stores the view model and the optional view provider.
        kind = 27
        extra = vastAdViewModel
        data = viewProvider
    }

    constructor(counts: ArrayList<*>, timers: ArrayList<*>) {
        // Kind 23 stores the two lists as given, without copying them.
        kind = 23
        data = counts
        extra = timers
    }

    /**
     * Sets up the slots for kinds that need only fresh containers; a kind not listed leaves both
     * slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // Kind 10 pairs a bounded buffer of 8 with a single-thread executor; kind 11's map
                // is the per-app storage cache read by getOrCreateStorage.
                extra = BoundedBuffer(8)
                data = Executors.newSingleThreadExecutor()
            }

            11 -> {
                extra = ConcurrentHashMap<Any?, Any?>()
                data = Executors.newSingleThreadExecutor()
            }

            // Kind 12 is the date builder: the list takes a printer and a parser for each added
            // element, and extra stays null until getCachedPrinterParser fills it.
            12 -> data = ArrayList<Any?>()

            14 -> {
                extra = HashMap<Any?, Any?>()
                data = HashMap<Any?, Any?>()
            }

            16 -> {
                // Kind 16 is the grouped LRU map: extra is the sentinel head of a circular doubly
                // linked list and data maps keys to their entries.
                extra = GroupEntry(null)
                data = HashMap<Any?, Any?>()
            }

            18 -> {
                extra = HashMap<Any?, Any?>()
                // Kind 18 is the lock table for releaseLock: extra maps keys to held locks and
                // data is the pool that keeps released locks for reuse.
                data = LockPool(5)
            }

            21 -> {
                data = HashMap<Any?, Any?>()
                extra = null
            }

            else -> {}
        }
    }

    constructor(controller: GestureController) {
        // Kind 2 handles touches for the controller; the touch detector is read once here, so
        // later changes to the controller's detector are not seen by onTouch.
        kind = 2
        data = controller
        extra = controller.getTouchDetector()
    }

    /**
     * Needs a kind-6 holder, whose data is the registry map; an existing key is replaced.
     */
    fun putEntry(key: String?, entry: RegistryEntry?) {
        (data as HashMap<String?, RegistryEntry?>)[key] = entry
    }

    /**
     * Every kind forwards to the handler in extra; a null extra makes the call do nothing.
     */
    override fun a() {
        when (kind) {
            28 -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?)?.a()
            else -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?)?.a()
        }
    }

    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        when (kind) {
            28 -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?)?.a(internalError)
            else -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?)?.a(internalError)
        }
    }

    /**
     * Turns a generic timeout into a specific one. Kind 28 reads the banner in data, and any other
     * kind reads the fullscreen ad. The creative type's ordinal is looked up in a switch-map
     * table, and cases 1, 2 and 3 choose the VAST, MRAID or static error constant.
     */
    override fun k(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        when (kind) {
            28 -> {
                val banner = data as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i
                val currentCreativeType = banner.creativeType
                // A null creative type is given the sentinel -1, so it is logged as an error
                // instead of being forwarded.
                val caseIndex = if (currentCreativeType == null) {
                    -1
                } else {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$j`[currentCreativeType.ordinal]
                }
                // A table value other than 1, 2 or 3 falls through the when with no callback and
                // no log.
                if (caseIndex != -1) {
                    val handler = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?
                    when (caseIndex) {
                        1 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }

                        2 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }

                        3 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }
                    }
                } else {
                    MolocoLogger.error(banner.n, "creativeType is null")
                }
            }

            else -> {
                // Same lookup as the banner branch, but through the fullscreen ad's own switch-map
                // table and the fullscreen error constants.
                val currentCreativeType = (data as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l).h_3
                val caseIndex = if (currentCreativeType == null) {
                    -1
                } else {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$j`[currentCreativeType.ordinal]
                }
                if (caseIndex != -1) {
                    val handler = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c?
                    when (caseIndex) {
                        1 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }

                        2 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }

                        3 -> {
                            handler?.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        }
                    }
                } else {
                    MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                }
            }
        }
    }

    /**
     * Every kind asks for the transformed resource to be encoded, whatever options are passed.
     */
    override fun getEncodeStrategy(options: LoadOptions?): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * As a GestureState this holder always reports state id 0 and is never active.
     */
    override fun getStateId(): Int = 0
    override fun isActive(): Boolean = false

    /**
     * The request always sends a single JSON content-type header.
     */
    override fun getHeaders(): Map<String, String> =
        androidx.fragment.app.e.l("Content-Type", "application/json") as Map<String, String>

    /**
     * Used with kind 9, where data holds the target URL and extra holds the JSON array body built
     * by the batch constructor.
     */
    override fun getUrl(): URL? = data as URL?
    override fun getRequestMethod(): String = "POST"
    override fun getBody(): String? = extra as String?
    override fun getConnectTimeout(): Int = 5000
    override fun getReadTimeout(): Int = 5000

    /**
     * Needs kind 2. A touch outside the hot spot rectangle is rejected before any state changes.
     */
    override fun onTouch(event: MotionEvent): Boolean {
        val gestureDetector = data as GestureController
        val vast = gestureDetector.vast
        val touchDownInfo = extra as TouchDetector
        if (!touchDownInfo.hits(vast.hotSpotRect, event)) {
            return false
        }
        // The touch is taken only when the click type allows the kind of touch detected, secondary
        // or primary; otherwise false is returned and the gesture state stays as it was.
        if (vast.clickType.allowsSecondary() && touchDownInfo.secondary ||
            vast.clickType.allowsPrimary() && !touchDownInfo.secondary
        ) {
            // The first pointer's id and the detector's area and secondary flag are copied into
            // the controller, so the new state works from this touch.
            val touchInfo = gestureDetector.touchInfo
            touchInfo.pointerId = event.getPointerId(0)
            touchInfo.area = touchDownInfo.area
            touchInfo.secondary = touchDownInfo.secondary
            // The previous state is read before the swap so that its id can be passed to the
            // listener along with the new one.
            val previousState = gestureDetector.gestureHandlerState
            val newState = gestureDetector.activeState
            gestureDetector.gestureHandlerState = newState
            val controller = newState.controller
            // The new state's id is 1 for a secondary touch and 2 for a primary one, and is set
            // before the listener is told about the change.
            newState.stateId = if (controller.touchInfo.secondary) 1 else 2
            controller.gestureHandlerStateListener.onStateChanged(
                controller,
                previousState.getStateId(),
                newState.stateId
            )
            // The same event is handed to the new state, so the touch that began the gesture is
            // also handled by it.
            newState.onTouch(event)
            return true
        }
        return false
    }

    /**
     * Acts only if the loader is still working on this exact request, compared by identity; a
     * failure from a stale or replaced request is ignored.
     */
    override fun onLoadFailed(e: Exception) {
        val currentCreative = data as SourceLoader
        val loadIdentity = extra as LoadRequest?
        if (loadIdentity != null && currentCreative.loadingData === loadIdentity) {
            val originalKey = currentCreative.originalKey
            val fetcher = loadIdentity.fetcher
            currentCreative.callback.onFetcherFailed(originalKey, e, fetcher, fetcher.dataSource())
        }
    }

    /**
     * Like onLoadFailed, a result is used only if this request is still the loader's current one.
     */
    override fun onDataReady(resource: Any?) {
        val prev = data as SourceLoader
        val cancellable = extra as LoadRequest?
        if (cancellable != null && prev.loadingData === cancellable) {
            val cacheStrategy = prev.helper.cacheStrategy
            // A non-null result whose data source the cache strategy accepts is stored and the
            // loader is rescheduled to write it to the cache; anything else, null included, is
            // passed on directly as ready.
            if (resource != null && cacheStrategy.isDataCacheable(cancellable.fetcher.dataSource())) {
                prev.dataToCache = resource
                prev.callback.reschedule()
            } else {
                val fetcher = cancellable.fetcher
                prev.callback.onFetcherReady(
                    cancellable.sourceKey,
                    resource,
                    fetcher,
                    fetcher.dataSource(),
                    prev.originalKey
                )
            }
        }
    }

    /**
     * Adds the formatter's printer and parser as one pair; a null formatter throws
     * IllegalArgumentException.
     */
    fun appendPrinterParser(formatter: DateFormatter?) {
        if (formatter == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        addPrinterParserPair(formatter.printer, formatter.parser)
    }

    fun appendParser(p: DateParser?) {
        if (p == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        // Wraps the single parser in a two-slot matching parser whose second slot is null, the
        // same shape appendParsers builds when its last element is null.
        val array = arrayOfNulls<InternalDateParser>(2)
        array[0] = p
        array[1] = null
        val composite = MatchingDateParser(array)
        addPrinterParserPair(null, composite)
    }

    /**
     * With one element the parser is added as it is. With more, every element except the last must
     * be non-null, and the last may be null.
     */
    fun appendParsers(parsers: Array<DateParser?>) {
        val count = parsers.size
        if (count == 1) {
            val singleParser = parsers[0] ?: throw IllegalArgumentException("No parser supplied")
            addPrinterParserPair(null, singleParser)
        } else {
            val composedParsers = arrayOfNulls<InternalDateParser>(count)
            for (index in 0..count - 2) {
                val parserItem = parsers[index]
                composedParsers[index] = parserItem ?: throw IllegalArgumentException("Incomplete parser array")
            }
            composedParsers[count - 1] = parsers[count - 1]
            val composite = MatchingDateParser(composedParsers)
            addPrinterParserPair(null, composite)
        }
    }

    /**
     * Clearing extra drops the cached result, so the next getCachedPrinterParser call rebuilds it
     * from the list. Each call adds two slots, printer first and parser second, so the list length
     * stays even.
     */
    fun addPrinterParserPair(printer: InternalDatePrinter?, parser: InternalDateParser?) {
        extra = null
        val elements = data as ArrayList<Any?>
        elements.add(printer)
        elements.add(parser)
    }

    /**
     * Flattens nested MultipleFailureExceptions recursively, so each leaf failure is reported on
     * its own against the Description in data.
     */
    fun runTestFailures(result: Throwable?) {
        if (result is MultipleFailureException) {
            for (failure in result.a() as List<Throwable>) {
                runTestFailures(failure)
            }
        } else {
            val archive = data as Description?
            (extra as TestNotifier).reportFailure(Failure(archive, result))
        }
    }

    /**
     * These four callbacks forward to the wrapper that the kind 25 and 26 constructors put in
     * data; both branches do the same thing.
     */
    override fun c(internalError: com.moloco.sdk.internal.k) {
        when (kind) {
            25 -> (data as B_2).c(internalError)
            else -> (data as B_2).c(internalError)
        }
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        when (kind) {
            25 -> (data as B_2).onAdClicked(molocoAd)
            else -> (data as B_2).onAdClicked(molocoAd)
        }
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        when (kind) {
            25 -> (data as B_2).onAdHidden(molocoAd)
            else -> (data as B_2).onAdHidden(molocoAd)
        }
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        when (kind) {
            25 -> (data as B_2).onAdShowSuccess(molocoAd)
            else -> (data as B_2).onAdShowSuccess(molocoAd)
        }
    }

    /**
     * Reports a change from the old state's id to 0 on the controller held in data.
     */
    fun notifyStateChange(old: GestureState) {
        val presenter = data as GestureController
        presenter.gestureHandlerStateListener.onStateChanged(presenter, old.getStateId(), 0)
    }

    /**
     * Moves the entry for [key] to the front of the list and takes its most recent value.
     */
    fun pollLru(key: PoolKey?): Any? {
        // Needs kind 16. A missing key gets a new entry in the map; for a key already present,
        // offer is called on the caller's key object and the stored entry is reused.
        val cacheMap = data as HashMap<PoolKey?, GroupEntry>
        var entry = cacheMap[key]
        if (entry == null) {
            entry = GroupEntry(key)
            cacheMap[key] = entry
        } else {
            key!!.offer()
        }
        // Unlinks the entry and splices it right after the sentinel head, which is the most
        // recently used end. Example: head, A, B becomes head, B, A after pollLru(B).
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        entry.prev = extra as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Takes the last value added for the key; an entry with no values gives null but stays in
        // the list.
        val objects = entry.values
        val size = objects?.size ?: 0
        return if (size > 0) entry.values.removeAt(size - 1) else null
    }

    @Throws(IOException::class)
    override fun onDecodeComplete(pool: BitmapStore?, bitmap: Bitmap?) {
        // If the tracking stream recorded an exception during decoding, the decoded bitmap is
        // returned to the pool before that exception is rethrown.
        val wrapper = data as TrackingInputStream
        val exception = wrapper.exception
        if (exception != null) {
            if (bitmap != null) {
                pool!!.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Needs kind 18. The count update and the removal run under this holder's monitor, but unlock
     * runs after the monitor is released.
     */
    fun releaseLock(key: String?) {
        val lock = synchronized(this) {
            val itemsMap = extra as HashMap<String?, KeyLock?>
            val found = itemsMap[key]
            // A key with no lock entry fails here, before any count is changed.
            Checks.checkNotNull(found, "Argument must not be null")
            val held = found as KeyLock
            val threads = held.interestedThreads
            // Releasing more times than the lock was taken throws, and the count is left
            // unchanged.
            if (threads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + held.interestedThreads
                )
            }
            held.interestedThreads = threads - 1
            // When the last interested thread releases, the lock leaves the map. It is kept in the
            // pool queue for reuse only while the queue holds fewer than 10, and the queue is
            // locked separately because other code shares it.
            if (held.interestedThreads == 0) {
                val removed = itemsMap.remove(key) as KeyLock
                if (removed != held) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + held + ", but actually removed: " + removed + ", safeKey: " + key
                    )
                }
                val manager = data as LockPool
                val queue = manager.queue as ArrayDeque<KeyLock>
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            held
        }
        lock.lock.unlock()
    }

    /**
     * Takes a value from the least recently used entry, dropping entries that have none left.
     */
    fun evictOldest(): Any? {
        // Walks backwards from the entry just before the sentinel, the least recently used end,
        // because putLru adds there and pollLru moves used entries to the front.
        val head = extra as GroupEntry
        var entry = head.prev
        while (true) {
            // Reaching the head again means every entry was empty, so null is returned after all
            // of them have been removed.
            if (entry == head) {
                return null
            }
            val objects = entry.values
            val size = objects?.size ?: 0
            var retVal: Any? = null
            if (size > 0) {
                retVal = entry.values.removeAt(size - 1)
            }
            // A null taken from a non-empty entry is treated like an empty entry, so that entry is
            // also unlinked and removed.
            if (retVal != null) return retVal
            // An empty entry is unlinked, removed from the map, and its key is offered, then the
            // walk moves on to the next older entry.
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val cacheMap = data as HashMap<PoolKey?, GroupEntry>
            val entryKey = entry.key
            cacheMap.remove(entryKey)
            entryKey.offer()
            entry = entry.prev
        }
    }

    /**
     * Notifies every listener and collects failures instead of stopping at the first one. A
     * listener that throws is left out of the finished list, and its exception is recorded against
     * Description.d.
     */
    fun notifyTestSuiteFinished() {
        val testDescription = data as Description?
        val listenerInvoker = extra as TestNotifier
        // Iterating a CopyOnWriteArrayList uses a snapshot, so listeners added or removed during
        // notification do not affect this pass.
        val listeners = listenerInvoker.listeners as CopyOnWriteArrayList<TestListener>
        val size = listeners.size
        val finishedListeners = ArrayList<TestListener?>(size)
        val errors = ArrayList<Failure?>(size)
        for (singleListener in listeners) {
            try {
                singleListener.testSuiteFinished(testDescription)
                finishedListeners.add(singleListener)
            } catch (e: Exception) {
                errors.add(Failure(Description.d, e))
            }
        }
        listenerInvoker.notifyFailures(finishedListeners, errors)
    }

    /**
     * Adds the same object as both printer and parser, which lets getCachedPrinterParser return it
     * directly when it is the only element.
     */
    fun addPrinterParser(parser: Any?) {
        extra = null
        val elements = data as ArrayList<Any?>
        elements.add(parser)
        elements.add(parser)
    }

    /**
     * Returns the single printer/parser if only one was added, else a composite of all, cached until the next change.
     */
    fun getCachedPrinterParser(): Any? {
        // A non-null extra is the result cached since the last addition and is returned without
        // rebuilding.
        var formatter = extra
        if (formatter == null) {
            val elements = data as ArrayList<Any?>
            // For exactly one pair, a printer that is also the parser, or that has no parser, is
            // used alone, and a pair with no printer gives its parser. Any other case, including a
            // pair with two different objects, becomes a composite of the whole list.
            if (elements.size == 2) {
                val printer = elements[0]
                val parser = elements[1]
                if (printer != null) {
                    if (printer === parser || parser == null) {
                        formatter = printer
                    }
                } else {
                    formatter = parser
                }
            }
            // An empty list, or one pair whose printer and parser are both null, also ends up as a
            // CompositeElement.
            if (formatter == null) {
                formatter = CompositeElement(elements)
            }
            extra = formatter
        }
        return formatter
    }

    /**
     * A max below min is raised to min; example min 3, max 2 gives a padded decimal with three
     * digits. A negative min, or a max that stays 0, throws.
     */
    fun appendFraction(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var max = maxDigits
        if (max < minDigits) {
            max = minDigits
        }
        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        // A min of 0 or 1 needs no padding, so an unpadded decimal is used; from 2 up the padded
        // form keeps min as its width.
        if (minDigits <= 1) {
            addPrinterParser(UnpaddedDecimal(fieldType, max, true))
        } else {
            addPrinterParser(PaddedDecimal(fieldType, max, true, minDigits))
        }
    }

    /**
     * Zero or fewer digits throws; otherwise the digit count is used as both the width and the
     * maximum.
     */
    fun appendFixedSignedDecimal(fieldType: DateTimeFieldType?, numDigits: Int) {
        if (numDigits <= 0) {
            throw IllegalArgumentException("Illegal number of digits: $numDigits")
        }
        addPrinterParser(FixedDecimal(fieldType, numDigits, true, numDigits))
    }

    /**
     * Same clamping and checks as appendFraction, but the field type must not be null and the
     * decimal is built with false where appendFraction passes true.
     */
    fun appendFixedField(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        var max = maxDigits
        if (max < minDigits) {
            max = minDigits
        }
        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            addPrinterParser(UnpaddedDecimal(fieldType, max, false))
        } else {
            addPrinterParser(PaddedDecimal(fieldType, max, false, minDigits))
        }
    }

    /**
     * An empty string adds nothing and leaves the cache as it was; one character uses the
     * character literal form.
     */
    fun appendLiteral(s: String) {
        when (s.length) {
            0 -> {}

            1 -> {
                addPrinterParser(CharLiteral(s[0]))
            }

            else -> {
                addPrinterParser(TextLiteral(s))
            }
        }
    }

    fun appendLiteralChar(literal: Char) {
        addPrinterParser(CharLiteral(literal))
    }

    /**
     * Uses the same min/max clamping and checks as appendFraction, but passes both bounds to the
     * fraction field.
     */
    fun appendRangeField(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var max = maxDigits
        if (max < minDigits) {
            max = minDigits
        }
        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        addPrinterParser(FractionField(fieldType, minDigits, max))
    }

    fun appendTextField(fieldType: DateTimeFieldType?) {
        addPrinterParser(TextDateField(fieldType, false))
    }

    /**
     * Needs kind 1. Merges the optional purchase state, error, profile and context into one map
     * and logs it. The sections are merged in a fixed order, so a later section overwrites keys
     * like productID or productType set by an earlier one.
     */
    fun reportPurchaseEvent(
        logLabel: LogLevel?,
        task: String?,
        action: String?,
        storeCode: String?,
        profile: UserProfile?,
        e: IapException?,
        state: com.cynovio.android.iap.mobill.j?
    ) {
        val sendingData = HashMap<String?, Any?>()
        if (state != null) {
            val orderInfo = state.e as PurchaseResult?
            val orderParams = HashMap<String?, Any?>()
            if (orderInfo != null) {
                orderParams["productType"] = orderInfo.productType
                orderParams["productID"] = orderInfo.productId
                orderParams["productSeq"] = orderInfo.productSeq
                val paymentRef = orderInfo.paymentId
                // A missing payment id is logged as an empty string, not null.
                orderParams["paymentID"] = if (paymentRef != null) paymentRef else ""
                orderParams["paymentSeq"] = orderInfo.paymentSeq
                // Promotion is a case-insensitive match of the purchase type against "Promo".
                orderParams["isPromotion"] = "Promo".equals(orderInfo.purchaseType, ignoreCase = true)
                // If the order cannot be serialised, the stack trace is printed and txtPurchase is
                // logged as an empty string.
                val itemDetails = try {
                    orderInfo.toJson().toString(2)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    null
                }
                orderParams["txtPurchase"] = if (itemDetails != null) itemDetails else ""
            }
            sendingData.putAll(orderParams)
            val externalPurchase = state.f as Purchase?
            val purchaseMap = HashMap<String?, Any?>()
            // Fields from the Play Billing purchase; its productID and paymentID are set only when
            // present, so an empty SKU list or empty orderId keeps the order's values.
            if (externalPurchase != null) {
                val productSkusList = externalPurchase.b()
                val jsonReceipt = externalPurchase.c
                val paymentId = jsonReceipt.optString("orderId").let {
                    if (TextUtils.isEmpty(it)) null else it
                }
                if (productSkusList.isNotEmpty()) {
                    purchaseMap["productID"] = productSkusList[0]
                }
                if (!TextUtil.isNullOrEmpty(paymentId)) {
                    purchaseMap["paymentID"] = paymentId
                }
                // Promotion here is true only for a purchase in state 1 that has no orderId.
                purchaseMap["isPromotion"] =
                    TextUtil.isNullOrEmpty(jsonReceipt.optString("orderId")
                        .let { if (TextUtils.isEmpty(it)) null else it }) && externalPurchase.c() == 1
                purchaseMap["purchaseState"] = when (externalPurchase.c()) {
                    1 -> "PURCHASED"
                    2 -> "PENDING"
                    else -> "UNSPECIFIED_STATE"
                }
                // A receipt that is not valid JSON is logged as the parse exception's message in
                // place of the pretty-printed receipt.
                val receiptJsonContent = try {
                    val originalJson = externalPurchase.a
                    JSONObject(originalJson).toString(2)
                } catch (ex: JSONException) {
                    var msg: String? = ex.message
                    msg
                }
                purchaseMap["txtReceipt"] = if (receiptJsonContent != null) receiptJsonContent else ""
                val obfuscatedAccount = externalPurchase.a()?.obfuscatedProfileId
                var profileId: String? = obfuscatedAccount
                if (!TextUtil.isNullOrEmpty(obfuscatedAccount)) {
                    try {
                        val accountIdentifiers = ProfilePayload.parse(profileId!!)
                        profileId = try {
                            accountIdentifiers.toJson().toString(2)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            null
                        }
                    } catch (ex: JSONException) {
                    } catch (ex: IllegalArgumentException) {
                    }
                    purchaseMap["txtProfileId"] = if (profileId != null) profileId else ""
                }
                val payload = jsonReceipt.optString("developerPayload")
                var developerPayload: String? = payload
                // A non-empty payload is Base64-decoded and pretty-printed when it is JSON; on a
                // decode or parse failure the raw string is kept.
                if (!TextUtils.isEmpty(payload)) {
                    try {
                        val decodedBytes = Base64.decode(developerPayload!!, Base64.NO_WRAP)
                        val decodedString = String(decodedBytes)
                        developerPayload = JSONObject(decodedString).toString(2)
                    } catch (ex: IllegalArgumentException) {
                    } catch (ex: JSONException) {
                    }
                    purchaseMap["developerPayload"] = developerPayload
                }
            }
            sendingData.putAll(purchaseMap)
            val productInfo = state.c as Reservation?
            val productMap = HashMap<String?, Any?>()
            // The reservation's productType, productID and paymentSeq are put even when null, so
            // they overwrite earlier values with null.
            if (productInfo != null) {
                productMap["productType"] = productInfo.productType as String?
                productMap["productID"] = productInfo.productId as String?
                productMap["paymentSeq"] = productInfo.paymentSeq as String?
                val jsonEventData = try {
                    productInfo.toJson().toString(2)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    null
                }
                productMap["txtReservation"] = if (jsonEventData != null) jsonEventData else ""
            }
            sendingData.putAll(productMap)
            val productDetail = state.b as ProductInfo?
            val itemInfo = HashMap<String?, Any?>()
            if (productDetail != null) {
                itemInfo["productType"] = productDetail.productType
                itemInfo["productID"] = productDetail.productId
                itemInfo["productSeq"] = productDetail.productSeq
                itemInfo["productActivated"] = productDetail.activated
            }
            sendingData.putAll(itemInfo)
            // state.a, when present, is merged last among the state fields and decides the final
            // productID.
            val productId = state.a
            if (productId != null) {
                sendingData["productID"] = productId
            }
            // Each product becomes an object with type, seq and id; putOpt skips null values. A
            // serialisation failure stores the exception message in place of the array.
            val productsList = state.g as ArrayList<ProductInfo>?
            val productsJson = if (productsList != null) {
                try {
                    val array = JSONArray()
                    for (entry in productsList) {
                        array.put(
                            JSONObject()
                                .putOpt("productType", entry.productType)
                                .putOpt("productSeq", entry.productSeq)
                                .putOpt("productId", entry.productId)
                        )
                    }
                    array.toString()
                } catch (ex: JSONException) {
                    ex.message
                }
            } else {
                null
            }
            if (productsJson != null) {
                sendingData["products"] = productsJson
            }
            val invalidProductsList = state.d as ArrayList<ProductInfo>?
            val invalidProductsJson = if (invalidProductsList != null) {
                try {
                    val array = JSONArray()
                    for (entry in invalidProductsList) {
                        array.put(
                            JSONObject()
                                .putOpt("productType", entry.productType)
                                .putOpt("productSeq", entry.productSeq)
                                .putOpt("productId", entry.productId)
                        )
                    }
                    array.toString()
                } catch (ex: JSONException) {
                    ex.message
                }
            } else {
                null
            }
            if (invalidProductsJson != null) {
                sendingData["invalidProducts"] = invalidProductsJson
            }
        }
        // From here on the keys go into a copy, so the error, profile and context fields overwrite
        // any state field with the same key.
        val logParams = HashMap<String?, Any?>(sendingData)
        val errorData = HashMap<String?, Any?>()
        if (e != null) {
            val get = e.a()
            errorData["errorCode"] = get.code
            errorData["errorMessage"] = get.message
            errorData["txtStackTrace"] = Log.getStackTraceString(e)
            val underlying = get.cause
            // The source label comes from the cause's type: MOBILL and GOOGLE causes also add
            // detail code and message, and any other cause, or none, is labelled SDK.
            val source: String = if (underlying != null) {
                if (underlying is MobillException) {
                    val detail = underlying.a()
                    errorData["detailErrorCode"] = detail.a
                    errorData["detailErrorMessage"] = detail.b ?: ""
                    "MOBILL"
                } else if (underlying is BillingException) {
                    val detail = underlying.a()
                    errorData["detailErrorCode"] = detail.code
                    errorData["detailErrorMessage"] = detail.message ?: ""
                    "GOOGLE"
                } else {
                    "SDK"
                }
            } else {
                "SDK"
            }
            errorData["source"] = source
        }
        logParams.putAll(errorData)
        val profileData = HashMap<String?, Any?>()
        // A null profile logs empty strings for both ids.
        val userId = if (profile != null) profile.userId else ""
        val customTag = if (profile != null) profile.obfuscatedAccountId else ""
        profileData["userID"] = userId
        profileData["obfuscatedAccountId"] = customTag
        logParams.putAll(profileData)
        logParams["action"] = action
        logParams["task"] = task
        val contextData = HashMap<String?, Any?>()
        val session = data as IapSession
        contextData["appKey"] = session.options.appKey
        contextData["serviceZone"] = session.options.serviceZone.value
        // The store code and billing library version are fixed strings, not read from the session.
        contextData["storeCode"] = "GG"
        val gaInstallVersion = "6.2.1"
        contextData["billingLibraryVersion"] = gaInstallVersion
        logParams.putAll(contextData)
        val eventLogger = extra as EventLogger
        eventLogger.log("cynovio-iap", logLabel, storeCode, logParams)
    }

    /**
     * Adds [value] to the entry for [key], appending a new entry at the end of the list if needed.
     */
    fun putLru(key: PoolKey?, value: Any?) {
        // Needs kind 16. A new key's entry is linked just before the sentinel, the least recently
        // used end, and is only moved forward by pollLru.
        val cache = data as HashMap<PoolKey?, GroupEntry>
        var entry = cache[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            val head = extra as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            cache[key] = entry
        } else {
            key!!.offer()
        }
        // The value list is created on first use; values are added at the end, so pollLru and
        // evictOldest give them back newest first.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    /**
     * Builds a parser from the cached element; a non-parser, or a composite with no parsers,
     * throws UnsupportedOperationException.
     */
    fun createParser(): DateParser {
        val parser = getCachedPrinterParser()
        if (parser !is InternalDateParser || parser is CompositeElement && parser.parsers == null) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        return DateParser.fromInternal(parser)
    }

    override fun encode(resource: Any?, file: File?, options: LoadOptions?): Boolean {
        // The resource must hold a BitmapDrawable; its bitmap is wrapped with the pool in extra
        // and passed to the file encoder in data.
        val bitmapDrawable = (resource as ResourceRef).get() as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        val pool = extra as BitmapStore?
        val transcodedResource = PooledBitmap(pool, bitmap)
        return (data as BitmapFileEncoder).encode(transcodedResource, file, options)
    }

    override fun onObtainBounds() {
        val stream = extra as com.bumptech.glide.load.resource.bitmap.a_2
        // Updates the stream's fields while holding the stream's own monitor.
        synchronized(stream) {
            stream.d = stream.b.size
        }
    }

    /**
     * Keeps the printer and parser parts that the cached element supports, so a formatter may lack
     * one of them; it throws only when both are missing.
     */
    fun createPrinterParser(): DateFormatter {
        val parser = getCachedPrinterParser()
        val formatter: InternalDatePrinter? =
            if (parser is InternalDatePrinter && (parser !is CompositeElement || parser.printers != null)) parser else null
        val p: InternalDateParser? =
            if (parser is InternalDateParser && (parser !is CompositeElement || parser.parsers != null)) parser else null
        if (formatter == null && p == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return DateFormatter(formatter, p)
    }

    override fun toString(): String {
        when (kind) {
            // Kind 8 prints extra as the URL and data as the record list. Kind 9 below reverses
            // the slots and prints its stored body.
            8 -> {
                return try {
                    val `object` = JSONObject().putOpt("url", extra as URL?)
                    val records = data as ArrayList<*>
                    val body = JSONArray()
                    for (record in records) {
                        body.put(io.ktor.util.pipeline.h.j(record))
                    }
                    `object`.putOpt("data", body).toString(2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    super.toString()
                }
            }

            9 -> {
                return try {
                    JSONObject().putOpt("url", data as URL?).putOpt(
                        "body",
                        JSONArray(
                            extra as String?
                        )
                    ).toString(2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    super.toString()
                }
            }

            // Lists entries from most to least recently used with their value counts, for example
            // "GroupedLinkedMap( {k1:2}, {k2:0} )".
            16 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = extra as GroupEntry
                var hasAtLeastOneEntry = false
                var entry = head.next
                while (entry != head) {
                    sb.append('{')
                        .append(entry.key)
                        .append(':')
                    val valueListSize = entry.values
                        ?.size ?: 0
                    sb.append(valueListSize)
                        .append("}, ")
                    entry = entry.next
                    hasAtLeastOneEntry = true
                }
                // Cuts the trailing ", " after the last entry; an empty map prints
                // "GroupedLinkedMap(  )".
                if (hasAtLeastOneEntry) {
                    sb.delete(sb.length - 2, sb.length)
                }
                return sb.append(" )").toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun regionMatches(offset: Int, key: String?, separator: String?): Boolean {
            val keyLen = separator!!.length
            // Returns false when fewer characters remain after offset than the separator has,
            // which keeps the loop's indexes within key.
            if (key!!.length - offset < keyLen) {
                return false
            }
            for (i in 0 until keyLen) {
                if (key[offset + i] != separator[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun regionMatchesIgnoreCase(offset: Int, key: String?, separator: String?): Boolean {
            val keyLen = separator!!.length
            if (key!!.length - offset < keyLen) {
                return false
            }
            for (i in 0 until keyLen) {
                val textChar = key[offset + i]
                val patternChar = separator[i]
                // Characters match if they are equal, if their upper cases are equal, or if the
                // lower cases of those upper cases are equal, so 'a' matches 'A'.
                if (textChar != patternChar) {
                    val upperText = Character.toUpperCase(textChar)
                    val upperPattern = Character.toUpperCase(patternChar)
                    if (upperText != upperPattern) {
                        val lowerText = Character.toLowerCase(upperText)
                        val lowerPattern = Character.toLowerCase(upperPattern)
                        if (lowerText != lowerPattern) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun getOrCreateStorage(
            holder: MultiTypeHolder,
            usedContext: Context,
            appId: String
        ): com.cynovio.android.logger.storage.c {
            // Locks on the holder so that two callers cannot create storage for the same app id at
            // once; the holder must be kind 11, whose extra is this map.
            return synchronized(holder) {
                val progress = holder.extra as ConcurrentHashMap<String, com.cynovio.android.logger.storage.c>
                var result: com.cynovio.android.logger.storage.c? = if (progress.containsKey(appId)) {
                    progress[appId]
                } else {
                    null
                }
                // Only the first call for an app id runs nncba and creates the storage; later
                // calls return the cached instance.
                if (result == null) {
                    nncbc.nncba(usedContext, appId)
                    // The directory is <filesDir>/cynovio/logger/<appId>, one per appId.
                    result = com.cynovio.android.logger.storage.c(
                        String.format(
                            "%1\$s/cynovio/logger/%2\$s",
                            usedContext.filesDir.absolutePath,
                            appId
                        )
                    )
                    progress[appId] = result
                }
                result
            }
        }

        /**
         * Builds selection options from the JSON-quoted form of each name.
         */
        @JvmStatic
        fun optionsOf(vararg names: String): MultiTypeHolder {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (index in names.indices) {
                    val name = names[index]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.g
                    // Each name is written between the same byte before and after, with characters
                    // escaped in between.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    // ASCII characters with a replacement in the table, and U+2028 and U+2029, are
                    // escaped. Unchanged runs are copied in one write, tracked by last, so "ab"
                    // with no escapes is written in a single call.
                    for (i in 0 until length) {
                        val ch = name[i]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < i) {
                            buffer.writeUtf8(name, last, i)
                        }
                        buffer.writeUtf8(replacement)
                        last = i + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(name, last, length)
                    }
                    buffer.writeByte(34)
                    // Dropping the first byte leaves the escaped name followed by the closing
                    // byte, and that is what gets stored.
                    buffer.readByte()
                    strings[index] = buffer.readByteString()
                }
                return MultiTypeHolder(4, names.clone(), false, Options.of(*(strings as Array<ByteString>)))
            } catch (e: IOException) {
                // The buffer lives in memory, so the IOException that okio declares is rethrown as
                // an AssertionError.
                throw AssertionError(e)
            }
        }
    }
}
