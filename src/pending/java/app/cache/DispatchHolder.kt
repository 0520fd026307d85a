/*
 * Adapts a single object, `target`, to many listener and provider interfaces. Each method casts
 * `target` to the one type it needs, and `kind` picks a branch where two variants share a method.
 * A call whose type does not match what `target` holds fails with a ClassCastException. The
 * network-cache path runs from cacheFileName and getNetworkCacheDir into writeToCache, which
 * streams input into a ".temp" file. getOrCompute reads through getCachedValue before it writes.
 * updateDigest reuses one shared ByteBuffer under that buffer's lock.
 */
package app.cache

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.util.Pair
import app.adcache.AdCache
import app.admob.AdContent
import app.admob.AdRewardHolder
import app.ads.AdHolder
import app.ads.AdSlot
import app.animation.AnimatableValue
import app.billing.AccountListener
import app.theme.BillingResult
import app.dispatch.EventDispatcher
import app.drawable.DrawableResource
import app.iap.IapError
import app.iap.SdkCallbackHolder
import app.internal.PurchaseTask
import keyframe.Keyframe
import logging.LogConfig
import app.options.DigestUpdater
import app.options.RequestContext
import app.player.CloseListener
import app.player.WebVideoPlayer
import app.render.DrawableGroup
import app.render.Renderer
import app.render.SingleDrawable
import app.resource.ResourceHolder
import app.responses.AdResponse
import app.rewards.RewardDispatcher
import app.scroll.RecyclerViewWrapper
import app.scroll.ScrollableProvider
import app.size.SizePair
import app.size.SizeValue
import app.tasks.TaskResultListener
import app.threads.TaskExecutor
import app.transcode.ResourceTransformer
import coil.util.g
import coil.util.h
import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class DispatchHolder

constructor(

    @JvmField val target: Any?,
    @JvmField val kind: Int

) : TaskResultListener,

    AnimatableValue,

    AccountListener,

    ScrollableProvider,

    DigestUpdater,

    AdHolder,

    OnUserEarnedRewardListener,

    h,

    ResourceTransformer,

    CloseListener {

    constructor(kind: Int) : this(
        when (kind) {
            // Kind 13 gets the map that getCachedValue and getOrCompute use. Every other kind gets
            // 8 bytes, room for exactly one Long in updateDigest.
            13 -> ConcurrentHashMap<Any, Any>(1)
            else -> ByteBuffer.allocate(8)
        },
        kind
    )

    // A null resource yields null; otherwise the resource is wrapped together with `target`, which
    // must be Resources.
    override fun transformResources(resource: ResourceHolder?, requestContext: RequestContext): ResourceHolder? =
        if (resource == null) null else DrawableResource(target as Resources, resource)

    override fun b(pair: SizePair): Boolean {
        // A side that is not a SizeValue counts as Int.MAX_VALUE and so always passes. For
        // example, (SizeValue 100, anything) is false because 100 > 100 fails, while (101,
        // non-SizeValue) is true.
        return pair.first.let { if (it is SizeValue) it.value else 2147483647 } > 100 && pair.second.let { if (it is SizeValue) it.value else 2147483647 } > 100
    }

    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            // Kind 8 routes to the AdRewardHolder callback and every other kind to the
            // RewardDispatcher callback; the RewardItem itself is ignored.
            8 -> (target as AdRewardHolder).callback.onUserEarnedReward()
            else -> (target as RewardDispatcher).callback.onUserEarnedReward()
        }
    }

    override fun createRenderer(): Renderer {
        val list = target as ArrayList<Keyframe>
        return when {
            // The choice depends only on whether the first keyframe is static, so the list must
            // hold at least one keyframe.
            list[0].isStatic() -> DrawableGroup(list, 1)
            else -> SingleDrawable(list)
        }
    }

    override fun isStatic(): Boolean {
        val list = target as ArrayList<Keyframe>
        // The value is static only with exactly one keyframe that is itself static; two static
        // keyframes give false.
        return list.size == 1 && list[0].isStatic()
    }

    override fun getItems(): List<Keyframe> {
        return target as ArrayList<Keyframe>
    }

    override fun g(): Boolean {
        val logConfig = target as LogConfig?
        val available: Boolean
        // Holding the lock on g.a keeps the call counter, the timestamp and the cached flag
        // consistent across threads.
        synchronized(g.a) {
            // Re-count the open file descriptors at most every 30 calls or every 30 seconds.
            if (g.c++ >= 30 || SystemClock.uptimeMillis() > g.d + 30000) {
                var hasAvailable = false
                g.c = 0
                g.d = SystemClock.uptimeMillis()
                val open = g.b.list()
                // A null listing counts as zero entries and therefore as available. Fewer than 800
                // entries sets the flag, so 799 gives true and 800 gives false. The warning is
                // logged only when the flag is false, logConfig is non-null and its level is at
                // most 5.
                val count = (open ?: arrayOf<String>()).size
                if (count < 800) {
                    hasAvailable = true
                }
                g.e = hasAvailable
                if (!hasAvailable && logConfig != null && logConfig.level <= 5) {
                    LogConfig.log(
                        "FileDescriptorCounter",
                        5,
                        "Unable to allocate more hardware bitmaps. " +
                        "Number of used file descriptors: $count",
                        null
                    )
                }
            }
            // Between recounts the flag from the last recount is returned unchanged.
            available = g.e
        }

        return available
    }

    fun getCachedValue(descriptor: SerialDescriptor): Any? {
        // Every value for a descriptor sits under this one fixed key. The result is null when the
        // descriptor has no inner map yet.
        val key = kotlinx.serialization.json.internal.j.a
        @Suppress("UNCHECKED_CAST")
        val engine =
            (target as ConcurrentHashMap<SerialDescriptor, Map<Any, Any>>)[descriptor]
        return engine?.get(key)
    }

    fun getOrCompute(descriptor: SerialDescriptor, defaultValue: () -> Any): Any {
        val key = kotlinx.serialization.json.internal.j.a
        // A cached hit returns at once, and defaultValue is not invoked.
        getCachedValue(descriptor)?.let { return it }
        val value = defaultValue()
        @Suppress("UNCHECKED_CAST")
        val cache = target as ConcurrentHashMap<SerialDescriptor, MutableMap<Any, Any>>
        // On the first miss for a descriptor, an inner map of capacity 1 is created and stored
        // before the value is put into it.
        var entries = cache[descriptor]
        if (entries == null) {
            entries = ConcurrentHashMap(1)
            cache[descriptor] = entries
        }
        entries[key] = value
        return value
    }

    fun forwardEvent(event: BillingResult) {
        (target as EventDispatcher).dispatch(event)
    }

    override fun canScrollForward(): Boolean {
        // Returns true when the view can no longer scroll toward positive x (direction 1).
        return !(target as RecyclerViewWrapper).view.canScrollHorizontally(1)
    }

    override fun canScrollBackward(): Boolean {
        // Returns true when the view can no longer scroll toward negative x.
        return !(target as RecyclerViewWrapper).view.canScrollHorizontally(-1)
    }

    fun getNetworkCacheDir(): File {
        val holder = target as SdkCallbackHolder
        val file = File((holder.context as Context).cacheDir, "lottie_network_cache")
        // A plain file occupying the cache path is deleted so that a directory can be created
        // there.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    override fun onClose() {
        val player = target as WebVideoPlayer
        // The paused flag makes repeated closes idempotent, so the show callback runs only on the
        // first close after playback.
        if (!player.paused) {
            player.paused = true
            player.getShowCallback()?.h()
        }
    }

    override fun deliverResult(result: IapError, value: Any?) {
        val pair = value as Pair<*, *>
        // `value` must be an android.util.Pair; the work runs on TaskExecutor with this object
        // passed into the task.
        TaskExecutor.execute(PurchaseTask(this, pair, result))
    }

    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val number = value as Long
        // The caller's bytes go first, then the Long as 8 bytes in the buffer's byte order.
        // Resetting position to 0 lets the shared buffer be reused, and the lock keeps concurrent
        // callers from interleaving writes. For example, 1L adds seven zero bytes and then 0x01.
        digest.update(bytes)
        (target as ByteBuffer).let { buffer ->
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                digest.update(buffer.putLong(number).array())
            }
        }
    }

    companion object {
        /**
         * Every run of non-word characters is removed from the name. For example, "a-b/c" with
         * temp true becomes "lottie_cache_abc.temp" followed by the extension string.
         */
        @JvmStatic
        fun cacheFileName(name: String, extension: FileExtension, temp: Boolean) = "lottie_cache_" +
            name.replace("\\W+".toRegex(), "") +
            if (temp) ".temp" + extension.extension else extension.extension
    }

    override fun onAdLoaded() {
        when (kind) {
            // Kind 7 stores AdContent, and every other kind stores an AdResponse, keyed by the
            // slot id.
            7 -> {
                val task = target as PurchaseTask
                (task.target as AdCache).ads.put((task.key as AdSlot).id, task.value as AdContent)
            }
            else -> {
                val task = target as PurchaseTask
                (task.target as AdCache).ads.put((task.key as AdSlot).id, task.value as AdResponse)
            }
        }
    }

    /**
     * Write the stream to a temporary file and return the file.
     */
    @Throws(IOException::class)
    fun writeToCache(name: String, stream: InputStream, extension: FileExtension): File {
        // The data is always written under the temporary name; a caller must rename the file to
        // drop ".temp".
        val tempCacheFileName = cacheFileName(name, extension, true)
        val tempFile = File(getNetworkCacheDir(), tempCacheFileName)
        // Both streams are closed by use even when read or write throws.
        stream.use { input ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1, writing only the bytes
                // actually read each time.
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return tempFile
    }
}
