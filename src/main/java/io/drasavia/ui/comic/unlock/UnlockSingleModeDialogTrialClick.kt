/*
 * Click handler for the dialog's trial button. It logs a trial-click event for the content and
 * chapter, stops the shared countdown timer and closes the shared bubble popup, then opens the
 * comic viewer with false.
 */
package io.drasavia.ui.comic.unlock

import android.widget.TextView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ChapterItem
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.CountDownPopup

class UnlockSingleModeDialogTrialClick(
    private val view: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<TextView, Unit> {
    override operator fun invoke(it: TextView) {
        nclick(NClick.DIALOG_TRIAL, view.contentItem.id, chapterItem.id, type = view.contentItem.type)
        // Stop the countdown and close any bubble popup still on screen
        try {
            if (CountDownPopup.countDownTimer != null) {
                CountDownPopup.countDownTimer!!.cancel()
                // The shared static field is cleared after cancelling, so later code sees that no
                // timer is running.
                CountDownPopup.countDownTimer = null
            }
            if (BubblePopup.popupWindow != null && BubblePopup.popupWindow!!.isShowing) {
                BubblePopup.popupWindow?.dismiss()
            }
            // This is reset even when the popup was already hidden, so the shared field never
            // keeps a window after this click.
            BubblePopup.popupWindow = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This runs outside the try, so the viewer still opens if tearing down the popups threw.
        mode.startComicViewer(false)
    }
}
