/*
 * Adapts `owner` to scroll, billing-result, ad-load, close and task-result callbacks, casting it
 * per method and branching on `kind` where needed. Each secondary constructor fixes what `owner`
 * holds: an AtomicLong for kind 10, a DispatchHolder for kind 0, a copied map for kind 17, and for
 * the Int form either null (kind 15) or an empty pool. loadComposition requires a DispatchHolder.
 * It writes cached downloads into a temp file through that holder, parses the file, then renames
 * it to its final cache name. recycle is the only method that uses the pool.
 */
package app.cache

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.adcache.AdCache
import app.admob.AdContent
import app.ads.AdHolder
import app.ads.AdSlot
import app.billing.AccountListener
import app.theme.BillingResult
import app.composition.CompositionFactory
import app.composition.CompositionResult
import app.diagnostics.Logger
import app.iap.FetchConfig
import app.iap.IapError
import app.iap.ReprocessResult
import app.iap.TaskRunnable
import app.internal.PurchaseTask
import app.internal.TaskScheduler
import app.player.CloseListener
import app.player.WebVideoPlayer
import app.pool.PoolItem
import app.product.ProductHolder
import app.responses.AdResponse
import app.scroll.RecyclerViewWrapper
import app.scroll.ScrollableProvider
import app.tasks.TaskResultListener
import app.threads.TaskExecutor
import app.util.Util
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzb
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream

class LoaderTask(

    @JvmField var owner: Any?,
    @JvmField val kind: Int

) : TaskResultListener,

    AccountListener,

    ScrollableProvider,

    ActivityResultCallback<ActivityResult>,

    AdHolder,

    junit.framework.a_2,

    CloseListener {

    constructor(timeProviderService: com.moloco.sdk.acm.eventprocessing.c) : this(AtomicLong(0L), 10)

    /**
     * The FetchConfig is not stored; only the cache becomes the owner.
     */
    constructor(cache: DispatchHolder, config: FetchConfig) : this(cache, 0)

    /**
     * toMutableMap makes a copy, so later changes to holder.values are not seen here.
     */
    constructor(holder: ProductHolder) : this(holder.values.toMutableMap(), 17)

    constructor(kind: Int) : this(
        when (kind) {
            15 -> null
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = Util.CHARS
                // The empty deque is the pool that recycle refills.
                ArrayDeque<PoolItem>(0)
            }
        },
        kind
    )

    override fun canScrollForward(): Boolean {
        // Returns true when the view can no longer scroll downward (direction 1).
        return !(owner as RecyclerViewWrapper).view.canScrollVertically(1)
    }

    override fun canScrollBackward(): Boolean {
        return !(owner as RecyclerViewWrapper).view.canScrollVertically(-1)
    }

    override fun onActivityResult(result: ActivityResult) {
        val proxy = owner as ProxyBillingActivityV2
        val intent = result.data
        // The billing response code is read from the result intent. If a receiver is set on the
        // activity, it gets that code and the intent extras.
        val responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a
        val receiver = proxy.d
        if (receiver != null) {
            receiver.send(responseCode, intent?.extras)
        }
        // A log line is written when either the activity result or the billing code is not OK. The
        // activity is finished in every case.
        if (result.resultCode != Activity.RESULT_OK || responseCode != BillingClient.BillingResponseCode.OK) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode ${result.resultCode} and billing's responseCode: $responseCode")
        }
        proxy.finish()
    }

    override fun onAdLoaded() {
        when (kind) {
            // Kind 8 stores AdContent here, and every other kind stores an AdResponse under the
            // slot id.
            8 -> {
                val task = owner as PurchaseTask
                (task.target as AdCache).ads.put((task.key as AdSlot).id, task.value as AdContent)
            }
            else -> {
                val task = owner as PurchaseTask
                (task.target as AdCache).ads.put((task.key as AdSlot).id, task.value as AdResponse)
            }
        }
    }

    /**
     * Payload and tag are cleared so a pooled item keeps no references. The method is synchronized
     * because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun recycle(item: PoolItem) {
        item.payload = null
        item.tag = null

        @Suppress("UNCHECKED_CAST")
        val pool = owner as ArrayDeque<PoolItem>
        pool.offer(item)
    }

    /**
     * Forwards to the owning DispatchHolder, which dispatches the event to its EventDispatcher.
     */
    fun dispatchEvent(event: BillingResult) {
        @Suppress("UNUSED_VARIABLE")
        val code = event.responseCode
        (owner as DispatchHolder).forwardEvent(event)
    }

    @Throws(IOException::class)
    fun loadComposition(url: String, stream: InputStream,
                        contentTypeArg: String?, cacheKey: String?): CompositionResult {

        // A missing content type is treated as JSON. Zip is chosen by content type or by a URL
        // path ending ".lottie" before any "?", so "x/a.lottie?v=2" is zip.
        val contentType = contentTypeArg ?: "application/json"
        val isZip = contentType.contains("application/zip") ||
            contentType.contains("application/x-zip") ||
            contentType.contains("application/x-zip-compressed") ||
            url.split("\\?".toRegex()).first().endsWith(".lottie")

        val holder = owner as DispatchHolder

        val compositionResult: CompositionResult
        val fileExtension: FileExtension

        if (isZip) {
            Logger.trace()
            fileExtension = FileExtension.ZIP
            // Without a cache key, the network stream is parsed directly with a null key. With
            // one, it is first copied to the temp file and parsed from that file using the url as
            // key.
            compositionResult =
                if (cacheKey == null) CompositionFactory.fromZipStream(ZipInputStream(stream), null)
                else {
                    // Zip content is saved to a temporary cache file before it is parsed.
                    var cacheContent = holder.writeToCache(url, stream, fileExtension)
                    CompositionFactory.fromZipStream(ZipInputStream(cacheContent.inputStream()), url)
                }
        } else {
            Logger.trace()
            fileExtension = FileExtension.JSON
            compositionResult =
                if (cacheKey == null) CompositionFactory.fromJsonInputStream(stream, null)
                else {
                    // JSON content is saved to a temporary cache file before it is parsed.
                    var cacheContent = holder.writeToCache(url, stream, fileExtension)
                    CompositionFactory.fromJsonInputStream(cacheContent.inputStream(), url)
                }
        }

        // Only a successful parse promotes the temp file by stripping ".temp" from its path. A
        // failed rename is logged as a warning, and the parsed result is still returned.
        if (cacheKey != null && compositionResult.value != null) {
            val cacheContent = holder.getNetworkCacheDir()
            val cacheFile = File(cacheContent, DispatchHolder.cacheFileName(url, fileExtension, true))
            val unlockedCacheFile =
                File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(unlockedCacheFile)
            unlockedCacheFile.toString()
            Logger.trace()
            if (!renamed) {
                Logger.warning("Unable to rename cache file ${cacheFile.absolutePath} to " +
                    "${unlockedCacheFile.absolutePath}.")
            }
        }

        return compositionResult
    }

    /**
     * Repeated closes do nothing once the player is paused, so the callback fires once per pause.
     */
    override fun onClose() {
        val player = owner as WebVideoPlayer
        if (!player.paused) {
            player.paused = true
            player.getShowCallback()?.h()
        }
    }

    /**
     * Success does nothing. A failure is wrapped in a single ReprocessResult and scheduled on
     * TaskExecutor with the owner as the TaskScheduler.
     */
    override fun deliverResult(result: IapError, value: Any?) {
        @Suppress("UNUSED_VARIABLE")
        val unused = value as Void?
        if (!result.isSuccess()) {
            val all = Collections.singletonList(ReprocessResult(result, null))
            val scheduler = owner as TaskScheduler
            TaskExecutor.execute(TaskRunnable(1, scheduler, false, all))
        }
    }
}
