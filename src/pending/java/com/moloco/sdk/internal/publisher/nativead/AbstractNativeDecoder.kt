/*
 * Provides a base serialization decoder plus a set of standalone static helpers. The decoder sends
 * each element read to a single-value reader: subclasses supply the Long, Int, Byte and Short
 * readers, while the float, double, string, char, enum and one boolean reader throw. Nested
 * structures and inline values are read by the same instance. The companion covers network
 * observer creation with a no-op fallback, hiding system bars in Compose, error and stack-frame
 * helpers, image scale math, a small HttpURLConnection flow and snap layout setup. For HTTP the
 * order is openConnection, then writeBody for POST only, then readResponse, with closeQuietly
 * releasing every stream.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import coil.size.Scale
import coil.util.l
import com.moloco.sdk.internal.error.ErrorMetadata
import com.moloco.sdk.internal.error.ErrorReporter
import connectivity.ConnectivityNetworkObserver
import decoding.ElementDecoder
import fallback.NoOpNetworkObserver
import http.HttpResult
import io.drasavia.ui.screens.popup.preview.PreviewPopupActivity
import logging.LogConfig
import network.NetworkObserver
import snap.SnapLayoutConfig
import wrapper.RecyclerViewWrapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.SerializationException
import kotlinx.serialization.b_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.Y_2

/**
 * Abstract readers h, u, E and k back the Long, Int, Byte and Short element methods, and every
 * other element method ends in one of the readers below, so a subclass must override any that
 * should not throw.
 */
internal abstract class AbstractNativeDecoder : Decoder, ElementDecoder {
    abstract override fun h(): Long

    abstract override fun u(): Int

    abstract override fun E(): Byte

    abstract override fun k(): Short

    /**
     * Returns this same instance, so a nested structure is read in sequence by the same readers,
     * which is also why endStructure has nothing to close.
     */
    override fun b(descriptor: SerialDescriptor): ElementDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * y, l, p, m, r and B share rejectUntypedValue, whose Nothing return type fits any declared
     * type, so the matching element methods throw unless a subclass overrides these readers.
     */
    override fun y(): Float = rejectUntypedValue()

    override fun l(): Double = rejectUntypedValue()

    override fun p(): String = rejectUntypedValue()

    override fun m(): Char = rejectUntypedValue()

    /**
     * The element methods ignore descriptor and index and just call the matching single-value
     * reader, so values are consumed strictly in the order the deserializer asks for them.
     */
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return y()
    }

    override fun r(enumDescriptor: SerialDescriptor): Int = rejectUntypedValue()

    override fun decodeDoubleElement(descriptor: Y_2, index: Int): Double {
        return l()
    }

    /**
     * Returning true makes decodeNullableSerializableElement always decode; only a subclass
     * returning false can get null, and only where the deserializer descriptor's b() is false.
     */
    override fun D(): Boolean = true

    override fun decodeShortElement(descriptor: Y_2, index: Int): Short {
        return k()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return p()
    }

    override fun decodeByteElement(descriptor: Y_2, index: Int): Byte {
        return E()
    }

    override fun B(): Boolean = rejectUntypedValue()

    /**
     * The element's descriptor is resolved with d(index), but w returns this, so inline content is
     * read by this decoder too.
     */
    override fun decodeInlineElement(descriptor: Y_2, index: Int): Decoder {
        return w(descriptor.d(index))
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return h()
    }

    /**
     * Open so a subclass can throw differently; the message uses the runtime class, so it names
     * the concrete subclass rather than this base.
     */
    open fun rejectUntypedValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        B()

    override fun w(descriptor: SerialDescriptor): Decoder = this

    /**
     * previousValue is dropped: each element is decoded fresh through n and never merged into an
     * earlier value.
     */
    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: b_2<T>, previousValue: T?): T =
        n(deserializer)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return u()
    }

    /**
     * Hands this decoder to the deserializer, which then pulls values back through the readers
     * above.
     */
    override fun <T> n(deserializer: b_2<T>): T = deserializer.deserialize(this)

    override fun decodeCharElement(descriptor: Y_2, index: Int): Char {
        return m()
    }

    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: b_2<T?>, previousValue: T?): T? {
        val shouldDecode = deserializer.descriptor.b() || D()

        return if (shouldDecode) {
            n(deserializer)
        } else {
            null
        }
    }

    companion object {
        /**
         * Returns a ConnectivityNetworkObserver only when the ConnectivityManager service exists
         * and ACCESS_NETWORK_STATE is granted (0 is PERMISSION_GRANTED); in every other case the
         * caller gets a NoOpNetworkObserver, never null.
         */
        @JvmStatic
        fun createNetworkObserver(context: Context, listener: l, logger: LogConfig?): NetworkObserver {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (connectivityManager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                // If the constructor throws, the error is logged at priority 6 and the no-op
                // observer is returned from inside catch, so the priority 5 warning below is not
                // also written.
                return try {
                    ConnectivityNetworkObserver(connectivityManager, listener)
                } catch (e: Exception) {
                    if (logger != null) {
                        val error = RuntimeException("Failed to register network observer.", e)
                        if (logger.level <= 6) {
                            LogConfig.log("NetworkObserver", 6, null, error)
                        }
                    }
                    NoOpNetworkObserver()
                }
            }
            // Reached only when the service is missing or the permission is denied; a null logger
            // silences it.
            if (logger != null && logger.level <= 5) {
                LogConfig.log("NetworkObserver", 5, "Unable to register network observer.", null)
            }
            return NoOpNetworkObserver()
        }

        @JvmStatic
        @Composable
        fun Activity.HideSystemUI() {
            val windowFocused = LocalWindowInfo.current.isWindowFocused
            // Keyed on focus, the effect reruns on each focus change and hides the bars again
            // whenever the window regains focus, while losing focus does nothing here.
            LaunchedEffect(windowFocused) {
                if (windowFocused) {
                    WindowCompat.getInsetsController(window, window.decorView)
                        .hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }

        @JvmStatic
        fun reportError(reporter: ErrorReporter, errorName: String) {
            // Sends the name with metadata built from null, so no extra detail accompanies the
            // report.
            reporter.reportError(errorName, ErrorMetadata(null))
        }

        @JvmStatic
        fun createCoroutineStackFrame(exception: Exception, name: String): StackTraceElement {
            // The top frame supplies file name and line, and an exception with an empty stack
            // trace makes this index throw; for name "load" the frame reads class _COROUTINE.load,
            // method _.
            val element = exception.stackTrace[0]
            return StackTraceElement("_COROUTINE." + name, "_", element.fileName, element.lineNumber)
        }

        @JvmStatic
        fun computeScaleMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
            // Ratios are computed in doubles, so a zero source size gives Infinity or NaN instead
            // of throwing; for example, source 100x200 and target 50x50 give 0.5 and 0.25.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            // Coil's Scale lists FILL then FIT: ordinal 0 takes the larger ratio (0.5 above) so
            // the image covers the target, and ordinal 1 takes the smaller (0.25) so it fits
            // inside.
            return when (scale.ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Produces "<class name of value><label>" using the boxed class of the value.
        @JvmStatic
        fun formatTypeLabel(label: String, value: Long?): String {
            return androidx.fragment.app.e.z((value as Any).javaClass.name, "<", label, ">")
        }

        // Only reads the static field; the value is not used.
        @JvmStatic
        fun readPreviewPopupState() {
            @Suppress("UNUSED_VARIABLE")
            val state = PreviewPopupActivity.popupState
        }

        /**
         * Returns an already connected connection; the caller owns it and writes any body and
         * reads the response through the helpers below.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(
            url: URL,
            connectTimeout: Int,
            readTimeout: Int,
            method: String,
            headers: Map<String, String>?
        ): HttpURLConnection {
            val connection = url.openConnection() as HttpURLConnection
            connection.readTimeout = readTimeout
            connection.connectTimeout = connectTimeout
            connection.requestMethod = method
            connection.doInput = true
            // Output is enabled only for an exact, case-sensitive "POST", and writeBody on any
            // other connection fails when it asks for the output stream.
            if ("POST" == method) {
                connection.doOutput = true
            }
            if (headers != null) {
                // setRequestProperty replaces an earlier value for the same key, and entries are
                // applied in map iteration order.
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }
            }
            // All settings come before connect() because HttpURLConnection rejects request
            // property changes once connected.
            connection.connect()
            return connection
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(connection: HttpURLConnection, body: String) {
            var outputStream: OutputStream? = null
            var writer: OutputStreamWriter? = null
            var bufferedWriter: BufferedWriter? = null
            try {
                outputStream = connection.outputStream
                if (outputStream != null) {
                    writer = OutputStreamWriter(outputStream, "UTF-8")
                    bufferedWriter = BufferedWriter(writer)
                    bufferedWriter.write(body)
                    // Flushing inside try pushes buffered text to the connection, so a flush
                    // failure propagates, whereas later close failures are swallowed.
                    bufferedWriter.flush()
                }
            } finally {
                // Wrappers close outermost first, and closing the already closed inner streams
                // again has no effect under the Closeable contract.
                closeQuietly(bufferedWriter)
                closeQuietly(writer)
                closeQuietly(outputStream)
            }
        }

        // The body is read only for a 200 response; its lines are joined without separators.
        @JvmStatic
        @Throws(IOException::class)
        fun readResponse(connection: HttpURLConnection, result: HttpResult) {
            // Reading the code waits for the response; any status other than exactly 200,
            // including other 2xx codes, leaves body null.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage
            var body: String? = null
            if (responseCode == 200) {
                var stream: InputStream? = null
                var reader: InputStreamReader? = null
                var bufferedReader: BufferedReader? = null
                try {
                    stream = connection.inputStream
                    if (stream != null) {
                        // InputStreamReader without a charset decodes with the platform default.
                        reader = InputStreamReader(stream)
                        bufferedReader = BufferedReader(reader)
                        val builder = StringBuilder()
                        while (true) {
                            val line = bufferedReader.readLine() ?: break
                            builder.append(line)
                        }
                        body = builder.toString()
                    }
                } finally {
                    closeQuietly(bufferedReader)
                    closeQuietly(reader)
                    closeQuietly(stream)
                }
            }
            // The result is written only after reading completes, so an IOException while reading
            // leaves it unchanged.
            result.code = responseCode
            result.message = responseMessage
            result.body = body
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // A zero delay still queues the runnable, so it runs on a later loop pass even when
            // called from the main thread.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun createSnapLayoutConfig(view: RecyclerView, orientation: Int, direction: Int): SnapLayoutConfig {
            if (orientation != 0) {
                if (orientation != 1) {
                    throw IllegalArgumentException("orientation")
                }
                // For orientation 1, direction 1 puts 320 in the first float slot and any other
                // direction puts it in the second; orientation 0 ignores direction and always uses
                // 340 with last argument 1.
                if (direction == 1) {
                    return SnapLayoutConfig(RecyclerViewWrapper(view), 320.0f, Float.MIN_VALUE, 0)
                }
                return SnapLayoutConfig(RecyclerViewWrapper(view), Float.MIN_VALUE, 320.0f, 0)
            }
            return SnapLayoutConfig(RecyclerViewWrapper(view), Float.MIN_VALUE, 340.0f, 1)
        }
    }
}
