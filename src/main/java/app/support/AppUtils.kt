/*
 * Gathers app-wide helpers that share no state apart from the cached application context. They
 * resolve Hilt entry points by walking a context down to its Application, read the fragment
 * context-fix flag through such an entry point, build popup intents and billing results, and
 * convert pixel sizes.
 */
package app.support

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.view.View
import com.android.billingclient.api.BillingResult
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions
import io.drasavia.ui.screens.popup.ComposePopupActivity

/**
 * Helpers for app-level wiring: application context, entry points, ads, popups, sizes and buffers.
 */
object AppUtils {

    fun resolveAppContext(context: Context?): Context {
        if (context != null) {
            // Caches the application context, so a later call with null returns the last context
            // that was stored.
            ApplicationContextHolder.value = context.applicationContext
        }
        return ApplicationContextHolder.value
    }

    fun createPopupIntent(context: Context, type: String): Intent =
        Intent(context, ComposePopupActivity::class.java).apply {
            putExtra("intentPopupType", type)
        }

    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any {
        val appContext: Context? = context.applicationContext
        val application: Application =
            if (appContext is Application) appContext
            else {
                // Starts the walk from the application context and unwraps baseContext links until
                // it reaches an Application, or throws once the chain ends without one.
                var current: Context? = appContext
                while (current is ContextWrapper) {
                    current = current.baseContext
                    if (current is Application) return EntryPoints.get(current, entryPoint)
                }
                throw IllegalStateException("Could not find an Application in the given context: $appContext")
            }
        return EntryPoints.get(application, entryPoint)
    }

    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        val flags = (getEntryPoint(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java)
            as FragmentGetContextFix.FragmentGetContextFixEntryPoint).disableFragmentGetContextFix
        Preconditions.checkState(
            flags.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        // Returns true when no flag is bound, or when the single bound value is true.
        return flags.isEmpty() || flags.iterator().next() as Boolean
    }

    fun createWithCodeAndMessage(responseCode: Int, message: String?): BillingResult =
        BillingResult.newBuilder().apply {
            setResponseCode(responseCode)
            setDebugMessage(message ?: "")
        }.build()

    /**
     * densityDpi / 160 is the scale factor. For example, at 480 dpi the factor is 3, so 90 px
     * gives 30 dp.
     */
    fun pxToDp(px: Float): Int =
        Math.round(px / (Resources.getSystem().displayMetrics.densityDpi / 160f))

    fun pxToDpInt(px: Int): Int =
        Math.round(px / (Resources.getSystem().displayMetrics.densityDpi / 160f))

    fun convertTwelvePxToDp(view: View): Int {
        val density = view.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds half up. For example, at density 2.0, 12 / 2 + 0.5 =
        // 6.5, which truncates to 6.
        return (12 / density + 0.5).toInt()
    }
}
