/*
 * Shows a rental-free bubble anchored to the clicked layout, with a message built from the
 * remaining rentable time; the bubble is skipped while the notification bar is shown.
 */
package io.drasavia.ui.comic.unlock

import android.widget.RelativeLayout
import io.drasavia.R
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopupBuilder
import io.drasavia.utils.getNotificationBar
import io.drasavia.utils.getQuantityTime

class UnlockSingleModeRentalFreeBubble(
    private val view: UnlockDialogView,
    private val rentableRemained: Long
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        var pickupTime = view.context.getQuantityTime(rentableRemained)
        // An empty formatted time falls back to one minute in the minute unit, so the message
        // never shows a blank time.
        if (pickupTime.isEmpty()) {
            pickupTime = "1 ${R.string.unit_minute.toStringFromRes}"
        }
        val msg = view.getStringFromRes(R.string.rental_free_bubble, pickupTime)
        val context = view.context
        val builder = BubblePopupBuilder(context).apply {
            type = BubblePopup.BubbleType.RENTAL_FREE
            text = msg
            textAppearanceResId = R.style.BubbleText
            colorResId = R.color.bubble_background
            iconResId = R.drawable.bubble_arrow_up
        }
        BubblePopup(context, builder)
            .apply {
                // Only a bar that is present and shown blocks the bubble; a null bar lets it show.
                if (getNotificationBar()?.isShown != true) {
                    show(it)
                }
            }
    }
}
