/*
 * Error callback for the subscribe unlock: every failure dismisses the dialog.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

internal class UnlockSingleModeSubscribeError constructor(private val unlockDialog: UnlockDialogView) : Function3<String, Int, String, Unit> {
    override fun invoke(url: String, errorCode: Int, message: String) {
        // A RELOAD error also dispatches RELOAD_CHAPTER_LIST before the dismiss and hides the
        // loading indicator afterwards.
        if (ERROR.RELOAD.code == errorCode) {
            unlockDialog.dispatcherEvent("RELOAD_CHAPTER_LIST")
            unlockDialog.dismiss()
            unlockDialog.context.hideLoading()
        } else {
            unlockDialog.dismiss()
        }
    }
}
