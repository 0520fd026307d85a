package app.support

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import com.moloco.sdk.internal.f_2
import com.moloco.sdk.internal.publisher.B_2
import com.moloco.sdk.internal.r_2
import com.moloco.sdk.internal.s_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g
import io.drasavia.ui.screens.popup.ComposePopupActivity
import java.io.EOFException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helpers for app-level wiring: application context, entry points, ads, popups, sizes and buffers.
 */
object AppUtils {

    fun resolveAppContext(context: Context?): Context {
        if (context != null) {
            // A non-null context refreshes the stored application context; null returns whatever
            // was stored last.
            ApplicationContextHolder.value = context.applicationContext
        }
        return ApplicationContextHolder.value
    }

    // Wraps the countdown button content in a tracked composable lambda inside a replaceable group.
    fun adCountdownButton(
        alignment: Alignment,
        padding: PaddingValues,
        totalDurationSeconds: Long,
        startDurationSeconds: Long,
        secondaryDurationSeconds: Long,
        timeUpEnabled: Boolean,
        afterCountdownButtonPart: g,
        buttonType: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a,
        onTimerFinished: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ): ComposableLambda {
        // Must be paired with endReplaceableGroup below on every path; the trace calls share its
        // key and are both gated by isTraceInProgress.
        composer.startReplaceableGroup(-2134430576)
        if (isTraceInProgress()) {
            traceEventStart(
                -2134430576,
                changed,
                -1,
                "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.adCountdownButton (AdCountdownButton.kt:40)"
            )
        }
        val lambda = composableLambda(
            composer,
            286570322,
            true,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b.a(
                alignment,
                padding,
                buttonType,
                changed,
                afterCountdownButtonPart,
                timeUpEnabled,
                onTimerFinished,
                totalDurationSeconds,
                startDurationSeconds,
                secondaryDurationSeconds,
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return lambda
    }

    fun createAdTracker(
        showListener: AdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.g,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.a_2,
        provideSdkEvents: Function0<*>,
        provideBUrlData: Function0<*>,
        adType: AdFormatType,
    ): B_2 {
        // Both values are cast; a different type throws ClassCastException here rather than inside
        // B_2.
        val sdkEventUrlTracker = s_2.a_5.value as r_2
        val bUrlTracker = com.moloco.sdk.internal.g.a_5.value as f_2
        return B_2(
            showListener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            provideSdkEvents,
            provideBUrlData,
            sdkEventUrlTracker,
            bUrlTracker,
            adType
        )
    }

    // Runs the transport's check block on the IO dispatcher; any failure counts as false.
    @Suppress("UNCHECKED_CAST")
    suspend fun checkOnIoDispatcher(client: io.ktor.client.a_2, id_: String): Boolean =
        try {
            // Any Exception from the block, including cancellation, is turned into false rather
            // than thrown.
            withContext(
                Dispatchers.IO,
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e.b(client, id_, null)
                    as suspend CoroutineScope.() -> Boolean
            )
        } catch (e: Exception) {
            false
        }

    fun createPair(first: J3.e, second: J3.e): K3.a_2 = K3.a_2(arrayListOf(first, second))

    fun createIndexedPair(first: J3.e, second: J3.e): K3.b_2 =
        K3.b_2(mutableListOf(first, second), 0)

    fun createPopupIntent(context: Context, type: String): Intent =
        Intent(context, ComposePopupActivity::class.java).apply {
            putExtra("intentPopupType", type)
        }

    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any {
        val appContext: Context? = context.applicationContext
        val application: Application =
            if (appContext is Application) appContext
            else {
                var current: Context? = appContext
                // Unwraps wrappers until an Application appears; a null or non-wrapper application
                // context ends the loop and throws below.
                while (current is ContextWrapper) {
                    current = current.baseContext
                    if (current is Application) return M1.c.m(entryPoint, current)
                }
                throw IllegalStateException("Could not find an Application in the given context: $appContext")
            }
        return M1.c.m(entryPoint, application)
    }

    fun wrapProvider(provider: Any?): K3.b_2 = K3.b_2(K3.b_2(provider, 2), 1)

    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        val flags = (getEntryPoint(context, A2.a_2::class.java) as A2.a_2).disableFragmentGetContextFix
        z1.c.h(
            flags.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        // No binding means the fix counts as disabled; otherwise the single bound value decides.
        // More than one binding fails the check above.
        return flags.isEmpty() || flags.iterator().next() as Boolean
    }

    fun createReifiedTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType?): Z2.a_2 =
        Z2.a_2(reifiedType, kClass, kType)

    fun createWithCodeAndMessage(responseCode: Int, message: String?): L.e =
        L.e.a().apply {
            c = responseCode
            d_3 = message
        }.b()

    /**
     * Uses system display metrics, not a view's. Example: densityDpi 480 gives factor 3, so 45 px
     * becomes 15.
     */
    fun pxToDp(px: Float): Int =
        Math.round(px / (Resources.getSystem().displayMetrics.densityDpi / 160f))

    fun pxToDpInt(px: Int): Int =
        Math.round(px / (Resources.getSystem().displayMetrics.densityDpi / 160f))

    fun convertTwelvePxToDp(view: View): Int {
        val density = view.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to nearest: density 2.625 gives 4.57 + 0.5, so 5.
        return (12 / density + 0.5).toInt()
    }

    fun readBytesInto(reader: c3.a_2, destination: ByteBuffer, byteCount: Int) {
        val source = reader.a
        val pos = reader.b
        // Fails before any write when fewer than byteCount bytes lie between reader.b and
        // reader.c_3, so destination and reader stay untouched.
        if (reader.c_3 - pos < byteCount) {
            throw EOFException("Not enough bytes to read a buffer content of size $byteCount.")
        }
        val previousLimit = destination.limit()
        try {
            // Capping the limit lets the copy write at most byteCount bytes; with position 10 and
            // byteCount 4 the limit becomes 14.
            destination.limit(destination.position() + byteCount)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.e(source, destination, pos)
        } finally {
            // Runs even if the copy throws, so the caller's limit is always restored.
            destination.limit(previousLimit)
        }
        // Reached only after the copy returns, so a failed copy leaves the reader where it was.
        reader.c(byteCount)
    }
}
