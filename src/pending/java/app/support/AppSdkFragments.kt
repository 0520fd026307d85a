package app.support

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
 * Ad SDK and transport helpers: countdown button, ad tracker, transport check, pairs, providers,
 * type info and buffer reads.
 */
object AppSdkFragments {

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

    fun wrapProvider(provider: Any?): K3.b_2 = K3.b_2(K3.b_2(provider, 2), 1)

    fun createReifiedTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType?): Z2.a_2 =
        Z2.a_2(reifiedType, kClass, kType)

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
