/*
 * Listens to the placement that openTapjoy requests. When content is ready it shows it at once and
 * clears the loader, and when content is shown it logs LCS and GA4 screen events. On a failed
 * request it picks a store-specific message, posts a FailureDialogRunnable to the main looper and
 * clears the loader; the remaining callbacks only trace.
 */
package io.drasavia.offerwall

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.ga4ScreenEvent
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.hideLoading

class TapjoyPlacementCallback(val listener: OfferwallHelper) : TJPlacementListener {
    override fun onClick(tjPlacement: TJPlacement?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun onContentDismiss(tjPlacement: TJPlacement) {
        trace("### Tapjoy.onContentDismiss : ${tjPlacement.name}")
    }

    override fun onContentReady(tjPlacement: TJPlacement) {
        trace("### Tapjoy.onContentReady : ${tjPlacement.name}")
        // Content is shown as soon as it is ready; no separate show step exists.
        tjPlacement.showContent()
        // hideLoading is called only while some activity is in front.
        if (BaseActivity.topActivity != null) {
            hideLoading()
        }
    }

    override fun onContentShow(tjPlacement: TJPlacement) {
        trace("### Tapjoy.onContentShow : ${tjPlacement.name}")
        lcs(LCS.OFFERWALL)
        ga4ScreenEvent("OFFERWALL", "OFFERWALL")
    }

    override fun onPurchaseRequest(
        tjPlacement: TJPlacement,
        tjPlacementRequest: TJActionRequest,
        productId: String
    ) {
        trace("### Tapjoy.onConnectFail()")
    }

    override fun onRequestFailure(tjPlacement: TJPlacement, tjError: TJError) {
        trace("### Tapjoy.onRequestFailure : ${tjPlacement.name}")
        try {
            // Pocket Comics builds get their own offerwall text; every other store gets the
            // generic request-failure message.
            val message: String = if (StoreInfo.instance.isPocketComics()) {
                R.string.offerwall_text_18.getToStringFromRes()
            } else {
                R.string.event_request_fail_message.getToStringFromRes()
            }
            // Posting to the main looper means the dialog is built on the main thread, whichever
            // thread delivers this callback.
            Handler(Looper.getMainLooper()).run {
                val runnable = FailureDialogRunnable(listener, message)
                post(runnable)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        if (BaseActivity.topActivity != null) {
            hideLoading()
        }
    }

    override fun onRequestSuccess(tjPlacement: TJPlacement) {
        trace("### Tapjoy.onRequestSuccess : ${tjPlacement.name}")
    }

    override fun onRewardRequest(
        tjPlacement: TJPlacement,
        tjPlacementRequest: TJActionRequest,
        itemId: String,
        qty: Int
    ) {
        trace("### Tapjoy.onRewardRequest :  ${tjPlacement.name}, ${tjPlacementRequest.requestId}, $itemId, $qty")
    }
}
