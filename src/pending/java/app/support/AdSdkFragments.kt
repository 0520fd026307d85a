package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import com.moloco.sdk.internal.publisher.`v$a`
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.E_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.`l$c`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.m
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.n
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k
import com.moloco.sdk.xenoss.sdkdevkit.android.core.`a$a`
import io.ktor.client.plugins.N_2
import io.ktor.utils.io.core.InsufficientSpaceException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

fun getLogger2(name: String): f4.a_2 {
    val logger = f4.b_2.d(name)
    return logger
}

suspend fun resolveAsset(
    asset: i,
    vastClient: Lazy<c>,
): G_2 {
    val result = when (asset) {
        is e -> F_2(m(asset))
        is f_2 -> cacheMedia(asset, com.moloco.sdk.service_locator.f_2.a())
        is g -> F_2(o_2(asset))
        is h -> loadVastAd(asset, vastClient.value)
        else -> throw NoWhenBranchMatchedException()
    }

    return result
}

suspend fun prepareAssets(
    descriptors: List<i>,
    context: Context,
): G_2 {
    // Built on first use only and shared by all assets, so a set without VAST assets never creates
    // the client.
    val vastClient: Lazy<c> = lazy(`l$c`(context))

    val groups = descriptors.groupBy { it.b }
    val required = groups[true].orEmpty()
    val optional = groups[false].orEmpty()

    // Any exception while preparing the required assets fails the whole set.
    val preparedRequired = try {
        coroutineScope {
            required.map { asset -> async { asset to resolveAsset(asset, vastClient) } }.awaitAll()
        }
    } catch (exception: Exception) {
        return E_2("required asset failed to prepare: $exception")
    }
    // Exceptions from optional assets are not caught and leave this function.
    val preparedOptional = coroutineScope {
        optional.map { asset -> async { asset to resolveAsset(asset, vastClient) } }.awaitAll()
    }

    val directAssets = LinkedHashMap<Int, m>()
    val mediaAssets = LinkedHashMap<Int, n>()
    val otherDirectAssets = LinkedHashMap<Int, o_2>()
    val vastAssets = LinkedHashMap<Int, p_2>()
    val failedAssets = ArrayList<Pair<i, String>>()

    // Required results come first. If two assets map to the same key, the later value replaces the
    // earlier one but keeps the first insertion position.
    for ((asset, result) in (preparedRequired + preparedOptional)) {
        when (result) {
            is E_2 -> {
                // Only thrown exceptions fail the set. Error results, required or optional, are
                // listed here and the call still returns success.
                failedAssets.add(asset to result.a)
            }

            is F_2 ->
                when (val loaded = result.a as q_2) {
                    is m -> directAssets[loaded.a.a] = loaded
                    is n -> mediaAssets[loaded.a.a] = loaded
                    is o_2 -> otherDirectAssets[loaded.a.a] = loaded
                    is p_2 -> vastAssets[loaded.a.a] = loaded
                }
        }
    }

    return F_2(r_2(directAssets, mediaAssets, otherDirectAssets, vastAssets, failedAssets))
}

fun notifyInitListener(listener: MolocoInitializationListener, status: MolocoInitStatus) {
    val func = `v$a`(listener, status)
    // The listener runs in a coroutine on that scope, so this returns without waiting for it.
    com.moloco.sdk.internal.scheduling.b_2.a.launch { func() }
}

fun setRequestTimeout(builder: io.ktor.client.request.a_2, timeout: Long) {
    N_2.b(builder, `a$a`(timeout))
}

suspend fun cacheMedia(
    asset: f_2,
    mediaCache: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g,
): G_2 {
    val url = asset.d

    // The download runs on the IO dispatcher, off the caller's thread.
    val downloaded = withContext(Dispatchers.IO) {
        downloadMedia(url, mediaCache)
    }
    val result = when (downloaded) {
        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.e ->
            F_2(n(asset, downloaded.a.absolutePath))
        else -> E_2("media cache error: $downloaded")
    }

    return result
}

suspend fun loadVastAd(asset: h, client: c): G_2 {
    val url = asset.d
    val mtid = "UNKNOWN_MTID"
    val result = (client as k).i(url, mtid, false)

    return when (result) {
        is F_2 -> F_2(
            p_2(asset, result.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2)
        )
        is E_2 -> E_2("failed to load vast ad")
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Binds to the Google Play advertising id service and reads the id and the
 * limit-ad-tracking flag through raw binder transactions.
 */
@Throws(
    PackageManager.NameNotFoundException::class,
    RemoteException::class,
    IOException::class,
    InterruptedException::class
)
fun getAdvertisingIdInfo(context: Context): y1.a_2 {
    // The binder wait below blocks for up to one second, so main-thread callers are refused.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw IllegalStateException("Cannot be called from the main thread")
    } else {
        // Throws NameNotFoundException when the Play Store package is missing, before any binding
        // is tried.
        context.packageManager.getPackageInfo("com.android.vending", 0)

        val connection = y1.b_2()
        val referrerIntent = Intent("com.google.android.gms.ads.identifier.service.START")
        referrerIntent.setPackage("com.google.android.gms")
        // Flag 1 is BIND_AUTO_CREATE.
        if (context.bindService(referrerIntent, connection, 1)) {
            try {
                if (connection.b) throw IllegalStateException()
                connection.b = true

                // Null after one second; execution then falls through to the unbind and the
                // IOException.
                val binder = connection.c.poll(1L, TimeUnit.SECONDS)
                if (binder != null) {
                    val input = Parcel.obtain()
                    val output = Parcel.obtain()
                    val id: String?
                    try {
                        input.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                        binder.transact(1, input, output, 0)
                        // Rethrows a remote exception written into the reply, before any result is
                        // read from it.
                        output.readException()
                        id = output.readString()
                    } finally {
                        output.recycle()
                        input.recycle()
                    }
                    val input2 = Parcel.obtain()
                    val output2 = Parcel.obtain()
                    val limitAdTrackingEnabled: Boolean
                    try {
                        input2.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                        input2.writeInt(1)
                        binder.transact(2, input2, output2, 0)
                        output2.readException()
                        // Any nonzero int in the reply counts as true.
                        limitAdTrackingEnabled = output2.readInt() != 0
                    } finally {
                        output2.recycle()
                        input2.recycle()
                    }

                    return y1.a_2(id, limitAdTrackingEnabled, 3)
                }
            } finally {
                // Runs on every path once binding succeeded, including the timeout.
                context.unbindService(connection)
            }
        }

        // Reached when binding fails or no binder arrives in time.
        throw IOException("Google Play connection failed")
    }
}

/**
 * Writes the remaining bytes of [buffer] into [writable], failing when there is not enough free space.
 */
fun writeToBuffer(writable: d3.b_2, buffer: ByteBuffer) {
    // Captured before the copy, because both branches move the source position to its limit and
    // remaining() is zero afterwards.
    val sourceSize = buffer.remaining()

    val dst = writable.a
    val offset = writable.c_3
    val freeSpace = writable.e - offset

    // Space is checked first so a short destination gets no partial write.
    if (freeSpace < sourceSize) {
        throw InsufficientSpaceException("Not enough free space to write buffer content of $sourceSize bytes, available $freeSpace bytes.")
    } else {
        // array() throws for read-only buffers, so those take the put() path.
        if (buffer.hasArray() && !buffer.isReadOnly) {
            // Copy straight from the backing array, then mark the source as consumed.
            val srcArray = buffer.array()
            // The backing array can start at a nonzero offset, so the first unread byte sits at
            // arrayOffset plus position.
            val srcOffset = buffer.arrayOffset() + buffer.position()

            val view = ByteBuffer.wrap(srcArray, srcOffset, sourceSize)
                .slice()
                .order(ByteOrder.BIG_ENDIAN)

            val em = a3.b_2.a
            a3.b_2.a(view, dst, 0, sourceSize, offset)
            // The array copy leaves the source position unchanged, so it is moved to the limit
            // here; the put() branch advances it itself.
            buffer.position(buffer.limit())
        } else {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.l(dst, offset, buffer.remaining())
                .put(buffer)
        }
    }

    writable.a(sourceSize)
}
