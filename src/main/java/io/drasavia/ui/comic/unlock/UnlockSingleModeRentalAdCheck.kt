/*
 * Handles the rental-ad eligibility result. When the target-user flag is true, it opens the swipe
 * popup for a result, switches the ad button state to gauge notice, hides the free-rental button
 * and updates both buttons' visibility, then redraws the single-unlock view. Otherwise it redraws
 * with the button states unchanged.
 */
package io.drasavia.ui.comic.unlock

import android.content.Intent
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.EventTargetModel
import io.drasavia.ui.screens.popup.swipe.firstticket.SwipePopupActivity
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are shared with whoever created this handler, so the button states written here
 * stay visible to them after the call.
 */
class UnlockSingleModeRentalAdCheck(
    private val view: UnlockDialogView,
    private val btnRentalAd: Ref.ObjectRef<UnlockSingleMode.ViewState>,
    private val btnRentalFree: Ref.ObjectRef<UnlockSingleMode.ViewState>,
    private val mode: UnlockSingleMode,
    private val rentableRemained: Ref.LongRef,
    private val enableRentalTicket: Ref.BooleanRef
) : Function1<EventTargetModel, Unit> {
    override fun invoke(it: EventTargetModel) {
        // A null flag is treated like false.
        if (it.data.targetUser == true) {
            val activity = view.activity
            val intent = Intent(activity, SwipePopupActivity::class.java)
            intent.putExtras(bundleOf())
            if (activity != null) {
                activity.startActivityForResult(intent, 999, null)
                activity.overridePendingTransition(2130771980, 2130771982)
            } else {
                activity!!.startActivity(intent, null)
            }
            btnRentalAd.element = UnlockSingleMode.ViewState.gaugeNotice
            btnRentalFree.element = UnlockSingleMode.ViewState.gone
            // Visibility follows each state: any state other than gone shows the button, so after
            // this branch the ad button shows and the free button hides.
            view.binding.unlockedBtnRentalAd.setVisible(btnRentalAd.element != UnlockSingleMode.ViewState.gone)
            view.binding.unlockedBtnRentalFree.setVisible(btnRentalFree.element != UnlockSingleMode.ViewState.gone)
            mode.unlockSingleView(
                btnRentalFree.element,
                btnRentalAd.element,
                rentableRemained.element,
                enableRentalTicket.element
            )
        } else {
            mode.unlockSingleView(
                btnRentalFree.element,
                btnRentalAd.element,
                rentableRemained.element,
                enableRentalTicket.element
            )
        }
    }
}
