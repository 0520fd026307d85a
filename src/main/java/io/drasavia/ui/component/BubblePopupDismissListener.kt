/*
 * Cancels the popup's countdown timer when the window is dismissed and clears the field, so no
 * stale timeout fires later.
 */
package io.drasavia.ui.component

import android.widget.PopupWindow

class BubblePopupDismissListener(val popup: BubblePopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (popup.countDownTimer != null) {
            popup.countDownTimer!!.cancel()
            popup.countDownTimer = null
        }
    }
}
