/*
 * Collects standalone helpers used elsewhere in the program: building a ComposeView, remapping
 * web-view error values between banner and fullscreen forms, firing tracking URLs, flag-prefixed
 * Parcel encoding, turning a Drawable into a sized Bitmap, running a blocking HTTP request into a
 * response object, and choosing serializers for generic types. The helpers share no state. The
 * Parcel pair relies on a common int-flag convention. typeArgumentSerializers gathers the
 * serializer list that createSerializer then indexes by position.
 */
package app.http

import app.json.BooleanJsonValue
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.events.EventRegistry
import app.internal.WrapperHolder
import app.serial.JsonHelpers
import coil.size.Scale
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.x
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i
import size.SizePair
import util.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.F_2
import kotlinx.serialization.internal.Q_2
import kotlinx.serialization.internal.W_2
import kotlinx.serialization.internal.b0
import kotlinx.serialization.internal.c0_2
import kotlinx.serialization.internal.l0_2
import kotlinx.serialization.json.JsonNull
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * The lambda is invoked with the composer that is current inside setContent, so its content joins
 * this view's composition.
 */
fun createComposeView(context: Context, content: ComposableLambda): ComposeView = ComposeView(context).apply {
    setContent { content(currentComposer, 0) }
}

/**
 * Generic and fullscreen variants of each web-view error become the banner variant, while the
 * timeout value and any unlisted value come back unchanged, so applying it twice gives the same
 * result as once.
 */
fun d.toBannerError() = when (this) {
    d.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
    d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
        d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
    d.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
    d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
        d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
    d.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
    d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
        d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
    d.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
    d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
        d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
    d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
        d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
    else ->
        this
}

/**
 * Mirrors toBannerError with the fullscreen variant as the target, so banner and generic values
 * map here and unlisted values pass through.
 */
fun d.toFullscreenError() = when (this) {
    d.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
    d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
        d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
    d.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
    d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
        d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
    d.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
    d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
        d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
    d.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
    d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
        d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
    d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
        d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
    else ->
        this
}

object VastUtils {
	/**
	 * Forwards to a with the given event, which defaults to null, and null for the remaining two
	 * arguments.
	 */
	@JvmStatic fun o_2.fireTrackingUrls(
        urls: List<String>,
        event: x? = null,
    ) = a(urls, event, null, null)

	/**
	 * Launch the tracking url clicks
	 */
	@JvmStatic fun o_2.launchTrackingClicks(
		urls: List<String>,
		renderedButtons: ArrayList<*>,
		customUserEventBuilderService: i,
		lastClickPosition: f_2,
	) {
		// An empty list starts no coroutine at all; otherwise the suspend block built by m.a is
		// launched on b.
		if (urls.isNotEmpty()) {
			// The click tracking itself runs in the tracker's coroutine block.
			@Suppress("UNCHECKED_CAST")
			b.launch(
				block = m.a(urls, customUserEventBuilderService, lastClickPosition, this, renderedButtons, null, null, null, null)
					as suspend CoroutineScope.() -> Unit
			)
		}
	}
}

/**
 * Reads the int flag first: any nonzero value means an object follows and the creator decodes it,
 * while zero yields null, matching the 1/0 prefix that writeBundle emits.
 */
fun Parcel.readParcelable(creator: Parcelable.Creator<*>) = when(readInt() != 0) {
	true -> creator.createFromParcel(this)
	false -> null
}

/**
 * A null bundle is written as a lone 0, so readers must consume the flag before any bundle data.
 */
fun Parcel.writeBundle(bundle: Bundle?, flags: Int) = when {
	bundle != null -> {
		writeInt(1)
		bundle.writeToParcel(this, flags)
	}
	else -> writeInt(0)
}

/**
 * The message is only formatted on failure; for example, checkState(false, "size %d", 3) throws
 * IllegalStateException("size 3").
 */
fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
    if (!expression) throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
}

fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: SizePair,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    // Fast path: if the drawable is already a Bitmap, return the Bitmap.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // Uses the requested config unless it is null or c.j(config) is true, in which case
        // ARGB_8888 is compared instead; the same choice is repeated when the new bitmap is
        // created.
        val safeConfig = if (config != null && !c.j(config)) config else Bitmap.Config.ARGB_8888
        if (bitmap.config == safeConfig) {
            // When inexact size is allowed, a bitmap whose config already matches is reused
            // without checking its dimensions.
            if (allowInexactSize) return bitmap
            val scaleFactor = com.moloco.sdk.internal.publisher.nativead.e.J(
                bitmap.width,
                bitmap.height,
                if (size == SizePair.ORIGINAL) bitmap.width else coil.util.e.d(size.width, scale),
                if (size == SizePair.ORIGINAL) bitmap.height else coil.util.e.d(size.height, scale),
                scale,
            )
            // Only an exact factor of 1.0 reuses the existing bitmap; any other factor falls
            // through to redraw at the scaled size.
            if (scaleFactor == 1.0) return bitmap
        }
    }

    // mutate keeps the setBounds calls below from changing state shared with other drawables built
    // from the same constant state.
    val drawable = drawable.mutate()
    val validConfigs = coil.util.e.a

    // Prefer the bitmap's own size, fall back to the intrinsic size and to 512 when unknown.
    val drawableWidth = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth).let { if (it > 0) it else 512 }
    // Non-positive sizes fall back to 512; for example, a drawable reporting intrinsic size -1 by
    // -1 is treated as 512 by 512.
    val drawableHeight = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight).let { if (it > 0) it else 512 }
    val scaleFactor = com.moloco.sdk.internal.publisher.nativead.e.J(
        drawableWidth,
        drawableHeight,
        if (size == SizePair.ORIGINAL) drawableWidth else coil.util.e.d(size.width, scale),
        if (size == SizePair.ORIGINAL) drawableHeight else coil.util.e.d(size.height, scale),
        scale,
    )
    // Each dimension is scaled and rounded independently; for example, 512 by 300 at factor 0.5
    // gives 256 by 150.
    val outWidth = (drawableWidth * scaleFactor).roundToInt()
    val outHeight = (scaleFactor * drawableHeight).roundToInt()

    // Bitmap.createBitmap throws IllegalArgumentException if rounding leaves either dimension at
    // zero.
    val bitmap = Bitmap.createBitmap(
        /* width = */ outWidth,
        /* height = */ outHeight,
        /* config = */ if (config == null || c.j(config)) Bitmap.Config.ARGB_8888 else config
    )

    // Draw the drawable onto the bitmap.
    val left = drawable.bounds.left
    // The original bounds are saved and restored after drawing, so the caller's drawable keeps its
    // layout after being rendered at the output size.
    val top = drawable.bounds.top
    val right = drawable.bounds.right
    val bottom = drawable.bounds.bottom
    drawable.setBounds(0, 0, outWidth, outHeight)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(left, top, right, bottom)

    return bitmap
}

@Throws(IOException::class)
fun HttpRequest.execute(responseType: Class<ResponseErrorBase>): ResponseErrorBase {
	// Ensure the code is running on a worker thread.
	Preconditions.checkWorkThread(ComposeUtils::class.java.canonicalName + "#execute(HttpRequest, Class<T>) method should be called from the worker thread")
	// Open a connection.
	val connection = url.openConnection() as HttpURLConnection // throws IOException
	try {
		// Set connection properties.
		connection.readTimeout = readTimeout
		connection.connectTimeout = connectTimeout
		connection.requestMethod = requestMethod
		connection.doInput = true
		// Only POST turns on output; other methods leave doOutput at its default.
		if ("POST" == requestMethod) { // will be needing to send data
			connection.doOutput = true
		}
		if (headers != null) { // append headers
			for ((key, value) in headers!!) {
				connection.setRequestProperty(key, value)
			}
		}
		connection.connect()

		// If body is set, write it to the connection.
		if (body != null) {
			// use closes the writer and with it the connection's output stream once the body is
			// written.
			connection.outputStream.bufferedWriter().use { output ->
				output.write(body!!)
				output.flush()
			}
		}

		// Read the response.
		val responseCode = connection.responseCode
		val responseMessage = connection.responseMessage
		// The body is read only for 200; any other code, including other 2xx codes, leaves detail
		// null. Lines are joined without separators, so "a\nb" becomes "ab".
		val detail = if (responseCode == HttpURLConnection.HTTP_OK) {
			BufferedReader(InputStreamReader(connection.inputStream)).use {
				it.readLines().joinToString("")
			}
		} else {
			null
		}
		// responseType needs an accessible no-argument constructor; any reflection failure
		// surfaces as IllegalStateException.
		return try { // Since the reflection instance creation throws various exceptions, wrap them into IllegalStateException.
			responseType.newInstance()
		} catch (e: Exception) {
			throw IllegalStateException(e)
		}.apply { // Fill the response.
			this.code = responseCode
			this.message = responseMessage
			this.detail = detail
		}
	} finally {
		// Runs on success and on every exception above, including the wrapped reflection failure.
		connection.disconnect()
	}
}

/**
 * Both null and "" return true.
 */
fun String?.isNullOrEmpty() = this == null || isEmpty()

/**
 * Each branch indexes serializers by position, so the list must hold one entry per type argument
 * (two for maps, pairs and entries, three for Triple) or an IndexOutOfBoundsException follows.
 * When no branch matches, the result comes from W_2.d with all the serializers.
 */
fun createSerializer(kc: KClass<*>, types: List<KType>, serializers: ArrayList<KSerializer<Any?>>): KSerializer<*>? = when(kc) {
	Collection::class, List::class, MutableList::class, ArrayList::class -> kotlinx.serialization.internal.c(serializers[0], 0)
	HashSet::class -> kotlinx.serialization.internal.c(serializers[0], 1)
	Set::class, MutableSet::class, LinkedHashSet::class -> kotlinx.serialization.internal.c(serializers[0], 2)
	HashMap::class -> F_2(serializers[0], serializers[1], 0)
	Map::class, MutableMap::class, LinkedHashMap::class -> F_2(serializers[0], serializers[1], 1)
	Map.Entry::class -> Q_2(serializers[0], serializers[1], 0)
	Pair::class -> Q_2(serializers[0], serializers[1], 1)
	Triple::class -> l0_2(serializers[0], serializers[1], serializers[2])
	else -> if (kc.java.isArray) {
		@Suppress("UNCHECKED_CAST")
		c0_2(types[0].classifier as KClass<Any>, serializers[0])
	} else null
} ?: W_2.d(kc, *serializers.toTypedArray())

/**
 * A null value is stored as JsonNull rather than leaving the key out.
 */
fun WrapperHolder.putBoolean(key: String, b: Boolean?) = put(key, if (b == null) JsonNull else BooleanJsonValue(b, false))

fun WrapperHolder.putInteger(key: String, i: Int?) = put(key, JsonHelpers.toJsonInteger(i))

fun WrapperHolder.putString(key: String, s: String?) = put(key, JsonHelpers.toJsonString(s))

/**
 * Passes true as the flag, whereas the lenient branch of typeArgumentSerializers passes false; a
 * null lookup result is handed to W_2.g(W_2.f(type)).
 */
fun EventRegistry.serializerOrThrow(type: KType): KSerializer<Any?> =
	JsonHelpers.typeSerializerOrNull(this, type, true) ?: W_2.g(W_2.f(type))

/**
 * W_2.d is tried first, and the map b0.a is consulted only when it returns null.
 */
fun serializerOrNull(kc: KClass<*>): KSerializer<*>? = W_2.d(kc) ?: b0.a[kc] as KSerializer<*>?

fun EventRegistry.typeArgumentSerializers(
	typeArguments: List<KType>,
	failOnMissing: Boolean
): ArrayList<KSerializer<Any?>>? = ArrayList<KSerializer<Any?>>(typeArguments.size).run {
	// In strict mode every argument goes through serializerOrThrow. In lenient mode the first
	// missing serializer returns null from the whole function, because forEach is inline, so for
	// [Int, Unknown] no partial list escapes.
	when(failOnMissing) {
		true -> typeArguments.forEach {
			add(serializerOrThrow(it))
		}
		else -> typeArguments.forEach {
			add(JsonHelpers.typeSerializerOrNull(this@typeArgumentSerializers, it, false) ?: return null)
		}
	}
	// The list keeps typeArguments order, which createSerializer relies on when it indexes by
	// position.
	this
}
