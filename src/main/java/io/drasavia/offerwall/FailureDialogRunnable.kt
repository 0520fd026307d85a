/*
 * Shows a one-button error dialog with the given message under the offerwall event title.
 * TapjoyPlacementCallback posts it to the main looper when a content request fails, and dismissing
 * it runs FailedRequestRunnable.
 */
package io.drasavia.offerwall

import io.drasavia.R
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.getContext

class FailureDialogRunnable(val owner: OfferwallHelper, val message: String) : Runnable {
    override fun run() {

        // A dialog needs an activity window; the owner's context is the application.
        return CGDialog(BaseActivity.topActivity ?: owner.getContext()!!, false)
            .set(
                title = owner.getContext()!!.resources.getString(R.string.dialog_event_offerwall_title),
                content = message,
                r1Label = owner.getContext()!!.getString(R.string.dialog_confirm),
                dismissRunnable = FailedRequestRunnable
            ).show()
    }
}
