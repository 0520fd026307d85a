/*
 * Click handler for renting a chapter with coins. It first tears down the shared countdown timer
 * and bubble popup, then passes a series of gates in order. Guests are sent to sign-in, aborted
 * chapters get a toast, and users whose coins fall short of the rental price are sent to the coin
 * purchase list. Only when every gate passes does it call mode.useCoin(true), either directly or
 * from the yes button of a confirmation dialog.
 */
package io.drasavia.ui.comic.unlock

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.item.ChapterItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.countDownTimer
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.utils.getContext as getDrasaviaContext
import java.lang.ref.WeakReference

internal class UnlockSingleModeRentalClick constructor(
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        // Stop any running countdown and close a visible bubble popup first.
        try {
            // countDownTimer is shared top-level state, so it is set to null after cancel and
            // later checks see no running timer.
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            // The popup is dismissed only if it is showing, but the shared reference is cleared
            // either way.
            BubblePopup.popupWindow?.takeIf { it.isShowing }?.let { BubblePopup.popupWindow?.dismiss() }
            BubblePopup.popupWindow = null
        } catch (e: Exception) {
            // Cleanup failures are printed and swallowed so the gates below still run.
            e.printStackTrace()
        }
        // Guests have to sign in before renting.
        if (UserPreference.isGuest()) {
            val activity = unlockDialog.activity
            val intent = Intent(activity, AccountActivity::class.java)
            // The extras make AccountActivity open its SIGNIN fragment.
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true
                )
            )
            if (activity != null) {
                // The sign-in screen is started for a result so the calling activity is notified
                // when it returns.
                activity.startActivityForResult(intent, 90, null)
                activity.overridePendingTransition(2130771980, 2130771982)
            } else {
                activity!!.startActivity(intent, null)
            }
            return
        }
        // Because of the == true comparison, only an explicit true stops the flow; a null value
        // falls through to the coin checks.
        if (chapterItem.aborted == true) {
            unlockDialog.showToast(
                unlockDialog.context.resources.getString(R.string.toast_msg)
            )
            return
        }
        // Not enough coins: open the coin purchase list.
        if ((unlockDialog.inventory?.countOfCoins ?: 0) < chapterItem.salesConfig.rentalPrice) {
            // A missing inventory counts as 0 coins. For example, with a rentalPrice of 3 and no
            // inventory loaded, the flow always ends up here.
            val view = unlockDialog
            val bundle = Bundle().apply {
                putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
            }
            val reference = WeakReference(view.getDrasaviaContext())
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the resolved context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the weakly held context has been cleared, nothing is started but the method still
            // returns.
            reference.get()?.startActivity(intent)
            return
        }

        // With the check on, spending waits for confirmation, and the message uses the plural form
        // that matches rentalPrice. The cancel button calls nothing from this code.
        if (StoreInfo.instance.isCoinUseCheck) {
            CGDialog(unlockDialog.context, false)
                .set(
                    message = unlockDialog.context.getString(
                        R.string.msg_alert_spend_coin,
                        unlockDialog.context.resources.getQuantityString(
                            io.drasavia.R.plurals.plurals_coin,
                            chapterItem.salesConfig.rentalPrice,
                            chapterItem.salesConfig.rentalPrice
                        )
                    ),
                    yesText = io.drasavia.R.string.UseCoin.toStringFromRes,
                    cancelText = R.string.dialog_ok.toStringFromRes,
                    yesCallback = { mode.useCoin(true) },
                    links = Pair(
                        R.string.dialog_learn_more.toStringFromRes,
                        StoreInfo.instance.prefixScheme + "://webview/" + Config.specialCommercialTransaction
                    )
                )
                .show()
        } else {
            // Without the check, coins are spent immediately with the same argument the dialog's
            // yes button passes.
            mode.useCoin(true)
        }
    }
}
