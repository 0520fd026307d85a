/*
 * Shows a bubble hint next to a given layout, telling the reader whether a rental ticket is
 * available. The flag given at construction picks the bubble type and text, while margin,
 * background colour and arrow icon are the same either way. The bubble is skipped whenever the
 * notification bar is on screen.
 */
package io.drasavia.ui.comic.unlock

import android.widget.RelativeLayout
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopupBuilder
import io.drasavia.ui.component.BubblePopupWindow
import io.drasavia.utils.notificationBar

internal class RentalTicketBubbleShower(
    private val enableRentalTicket: Boolean,
    private val view: UnlockDialogView
) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(hooks: RelativeLayout) {
        // True gives the free-available style with the ticket text; false gives the gauge style
        // with the no-ticket text.
        if (enableRentalTicket) {
            val popup =
                BubblePopupWindow(
                    view.context,
                    BubblePopupBuilder(view.context).apply {
                        type = BubblePopup.BubbleType.AVAILABLE_FREE
                        text = getToStringFromRes(R.string.bubble_popup_text_ticket)
                        marginPx = R.dimen.bubble_popup_margin_ticket
                        colorResId = R.color.bubble_background
                        iconResId = R.drawable.ic_bubble_popup_arrow_right
                    }
                )
            (notificationBar?.isShown ?: false).let {
                if (it.not()) popup.show(hooks)
            }

        } else {
            val popup =
                BubblePopupWindow(
                    view.context,
                    BubblePopupBuilder(view.context).apply {
                        type = BubblePopup.BubbleType.AVAILABLE_FREE_GAUGE
                        text = getToStringFromRes(R.string.bubble_popup_text_ticket_nothing)
                        marginPx = R.dimen.bubble_popup_margin_ticket
                        colorResId = R.color.bubble_background
                        iconResId = R.drawable.ic_bubble_popup_arrow_right
                    }
                )
            (notificationBar?.isShown ?: false).let {
                if (it.not()) popup.show(hooks)
            }
        }
    }
}
