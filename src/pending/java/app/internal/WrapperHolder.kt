/*
 * Adapts a single delegate object to many unrelated interfaces, and each override casts delegate
 * to the one type that method needs, so a method works only when delegate currently holds that
 * type and otherwise throws ClassCastException. The type value records the role chosen at
 * construction: the secondary constructors choose the delegate from it, and toString reads it. The
 * roles include copying a stream to a file with a pooled buffer, reading and skipping bytes of an
 * InputStream, rewinding a ByteBuffer, forwarding ad callbacks, recording loaded ads, collecting
 * fragments' request managers, caching bitmaps, measuring the display and committing a disk cache
 * editor. delegate is a public var, so callers may swap it between roles.
 */
package app.internal

import launching.DispatchTask
import launching.PreferenceStore

import reader.ByteReader

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.core.content.ContextCompat

import coil.memory.MemoryCache

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

import manager.RequestFragment
import manager.TreeNode

import io.ktor.http.v_2
import io.ktor.http.w_2
import io.ktor.util.n

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.HashSet
import java.util.LinkedHashMap

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import adcache.AdRegistry
import adload.LoadedAd
import ads.AdLoadListener
import ads.AdUnit
import app.disk.CacheEditor
import dispatch.Dispatcher
import encoder.Encoder
import encoder.Options
import event.Callback
import executor.TaskRunner
import pool.ArrayPool
import rewind.Rewinder

import memory.CacheValue
import memory.StrongCache
import memory.WeakCache

class WrapperHolder(var delegate: Any?, type: Int) :
    Dispatcher,
    Encoder,
    ByteReader,
    Rewinder,
    AdShowListener,
    AdLoadListener,
    TreeNode,
    v_2,
    org.chromium.net.c,
    StrongCache {
    val type: Int

    init {
        this.type = type
    }

    constructor(encodedParametersBuilder: w_2) : this(
        encodedParametersBuilder,
        14
    )

    // Type 11 keeps the context itself; any other type wraps it in the launching preference store.
    constructor(context: Context, type: Int) : this(
        if (type == 11) context else PreferenceStore(
            context,
            "com.pridalio.launching.preference"
        ), type
    )

    // Type 3 holds nothing, type 5 a queue and any other type a map.
    constructor(type: Int) : this(
        when (type) {
            3 -> null
            // put2 and toJsonObject need the LinkedHashMap form, which only types other than 3 and
            // 5 create here.
            5 -> ArrayDeque<Any>()
            else -> LinkedHashMap<Any, Any>()
        }, type
    )


    /**
     * The memory-pressure callbacks do nothing, so this wrapper never evicts anything by itself.
     */
    override fun onTrimMemory(i: Int) {
    }

    /**
     * The name is passed through a_2.f with false before the lookup, and each value returned is
     * passed through a_2.e; a null result from the builder stays null rather than becoming an
     * empty list.
     */
    override fun b(name: String): List<String>? {
        val firstParameterName = io.ktor.http.a_2.f(name, false)
        val values: List<String>? = (delegate as w_2).b(firstParameterName)
        return values?.map { io.ktor.http.a_2.e(0, 0, it, 11, true) }
    }

    override fun onLowMemory() {
    }

    /**
     * This always returns null, so reads through this wrapper miss even for keys just passed to
     * set.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    override fun set(key: MemoryCache.Key, value: Bitmap, extras: Map<*, *>?) {
        // The size is computed by c.g from the bitmap and handed to the weak cache along with the
        // entry.
        val sizeOfBitmapInBytes: Int =
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.g(value)
        (delegate as WeakCache).set(key, value, extras, sizeOfBitmapInBytes)
    }

    /**
     * Copies the InputStream to the file in chunks of 65536 bytes, using a buffer borrowed from
     * the ArrayPool delegate. It returns false after an IOException, which is logged only when
     * debug level (3) is loggable.
     */
    override fun encode(data: Any?, file: File?, options: Options?): Boolean {
        val dataSource = data as InputStream
        val byteArrayPool: ArrayPool = delegate as ArrayPool
        var result = true
        var buffer = byteArrayPool.get(65536, ByteArray::class.java) as ByteArray
        try {
            var fos: OutputStream? = null
            try {
                fos = FileOutputStream(file)
                var read: Int
                while (dataSource.read(buffer).also { read = it } != -1) {
                    fos.write(buffer, 0, read)
                }

                fos.close()
                // Setting fos to null after an explicit close stops the finally block from closing
                // it a second time, and a failure inside that explicit close still turns the
                // result false.
                fos = null
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d(
                        "StreamEncoder",
                        "Failed to encode data onto the OutputStream",
                        e
                    )
                }
                result = false
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        } finally {
            // The borrowed buffer goes back to the pool on every path, including a failed copy.
            byteArrayPool.put(buffer)
        }
        return result
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (io.ktor.http.c.h(delegate as w_2) as n).entries()

    /**
     * The name is transformed with false and every value with true before they are stored in the
     * builder.
     */
    override fun f(name: String, values: Iterable<String>) {
        val firstParameterName = io.ktor.http.a_2.f(name, false)
        val mapValues = values.map { io.ktor.http.a_2.f(it, true) }
        (delegate as w_2).f(firstParameterName, mapValues)
    }

    override fun dispatch(callback: Callback) {
        // The callback is given to a DispatchTask run through TaskRunner, so the task is handed
        // off instead of run inside this call.
        TaskRunner.execute(DispatchTask(2, this, false, callback))
    }

    override fun getChannel(): FileChannel? {
        val fd = delegate as ParcelFileDescriptor;
        // A statSize of -1 marks a descriptor that is not a regular file; the descriptor is closed
        // before throwing, so the caller must not reuse it.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        // The auto-close stream now owns the descriptor, and closing the stream also closes the
        // descriptor.
        val fis = ParcelFileDescriptor.AutoCloseInputStream(fd)
        return fis.channel
    }

    /**
     * Fragments whose requestManager is null add nothing, and a manager shared by several
     * fragments appears only once in the set.
     */
    override fun modules(): Set<Any> {
        val allInstalledFragments: Set<RequestFragment> =
            (delegate as RequestFragment)
                .descendantFragments()
        val modules: MutableSet<Any> =
            HashSet(allInstalledFragments.size)
        allInstalledFragments
            .forEach { fragment ->
                val module: Any? = fragment.requestManager
                if (module != null) {
                    modules.add(module)
                }
            }

        return modules
    }

    override fun toString(): String = when (type) {
        13 -> super.toString() + "{fragment=${delegate}}"
        else -> super.toString()
    }

    /**
     * The show callbacks cast to a nullable listener, so a null delegate turns each of them into a
     * no-op.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (delegate as InterstitialAdShowListener?)?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (delegate as InterstitialAdShowListener?)?.onAdHidden(molocoAd)
    }

    /**
     * Stores the loaded ad in the registry's map under the ad unit's id, replacing any earlier ad
     * held for that id.
     */
    override fun onAdLoaded() {
        (delegate as AdLoadRequest).let {
            (it.registry as AdRegistry)
                .ads[(it.adUnit as AdUnit).id] = it.ad as LoadedAd
        }
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (delegate as InterstitialAdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (delegate as InterstitialAdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    override fun names(): Set<String> {
        // If two keys transform to the same string, toSet keeps only one of them.
        val firstParams = (delegate as w_2).b.keys
        val mapKeys = firstParams.map { io.ktor.http.a_2.e(0, 0, it, 15, false) }
        return mapKeys.toSet()
    }

    /**
     * The first byte read becomes the high byte, so the bytes 0x01 and 0x02 give 258, and either
     * read throws EndOfFileException at the end of the stream.
     */
    override fun readUnsignedShort(): Int = readByte().toInt().shl(8).or(readByte().toInt())

    /**
     * Returns all zeros when no WindowManager exists. From API 30 the current window bounds give
     * the pixel size; earlier versions use the display's real metrics. Sizes in dp are pixels
     * divided by density, so 1080 px at density 2.75 is about 392.7.
     */
    fun getDisplayMetrics(): com.moloco.sdk.common_adapter_internal.a_2 {
        val context = delegate as Context
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            ?: return com.moloco.sdk.common_adapter_internal.a_2(0.0f, 0, 0.0f, 0, 0.0f, 0)
        val metrics: DisplayMetrics
        if (Build.VERSION.SDK_INT >= 30) {
            metrics = DisplayMetrics()
            metrics.density = context.resources.displayMetrics.density
            metrics.densityDpi = context.resources.displayMetrics.densityDpi
            metrics.widthPixels = windowManager.currentWindowMetrics.bounds.width()
            metrics.heightPixels = windowManager.currentWindowMetrics.bounds.height()
        } else {
            metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        val density = metrics.density
        val densityDpi = metrics.densityDpi
        return com.moloco.sdk.common_adapter_internal.a_2(
            widthPixels / density, widthPixels,
            heightPixels / density, heightPixels, density, densityDpi
        )
    }

    /**
     * A negative count skips nothing. When skip makes no progress, a single read tells end of
     * stream apart from a stall, and that read counts as one skipped byte. The result is the
     * number of bytes actually passed: asking for 10 with 4 left returns 4.
     */
    override fun skip(l: Long): Long {
        if (l < 0L)
            return 0L
        var n = l
        while (n > 0L) {
            val skip = (delegate as InputStream).skip(n)
            if (skip > 0L) {
                n -= skip
            } else if ((delegate as InputStream).read() == -1) {
                break
            } else {
                --n
            }
        }
        return l - n
    }

    override fun rewind(): Any {
        return (delegate as ByteBuffer).apply {
            // Only the position changes, so the limit stays as it was and the same buffer is
            // returned.
            position(0)
        }
    }

    override fun readByte(): Short {
        // The result lies in 0..255 because read reports end of stream as -1, which is turned into
        // EndOfFileException instead.
        return ((delegate as InputStream).read().takeIf { it != -1 } ?: throw EndOfFileException()).toShort()
    }

    fun toJsonObject() = JsonObject(delegate as LinkedHashMap<String, JsonElement>)

    fun put2(key: String, element: JsonElement) = (delegate as LinkedHashMap<String, JsonElement>).put(key, element)

    /**
     * While holding the cache's lock, complete(true) runs and then d is called with the entry's a,
     * so no other code locking that cache can act between the two calls. A non-null result is
     * wrapped in h; otherwise null is returned.
     */
    fun getSnapshot(): coil.disk.h? {
        return (delegate as CacheEditor)
            .run {
                val diskCache = cache as coil.disk.f_2
                synchronized(diskCache) {
                    complete(true)
                    diskCache
                        .d((entry as coil.disk.c)
                            .a)
                }
            }
            ?.let {
                coil.disk.h(
                    it
                )
            }
    }

}
