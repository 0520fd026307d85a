/*
 * Click handler for the dialog's unlock button that decides how a chapter gets unlocked. It logs
 * the click and clears the shared countdown timer and bubble popup, then branches. Guests are sent
 * to the account screen to sign in. For a signed-in user, an aborted chapter only shows a
 * not-enough-coins toast. A coin balance below the chapter's price opens the coin purchase list.
 * Otherwise coins are spent through the mode, first through a confirmation dialog if the store
 * requires one.
 */
package io.drasavia.ui.comic.unlock

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.item.ChapterItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.CountDownPopup
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.utils.getContext as getExtensionContext
import java.lang.ref.WeakReference

class UnlockSingleModeGuestOrCoinCheck(
    private val view: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<LinearLayout, Unit> {
    override fun invoke(it: LinearLayout) {
        nclick(NClick.DIALOG_UNLOCK, view.contentItem.id, chapterItem.id, type = view.contentItem.type)
        // Stop the countdown and close any bubble popup still on screen
        try {
            // This is the same teardown as the trial button; exceptions are only printed, so the
            // unlock decision below still runs.
            if (CountDownPopup.countDownTimer != null) {
                CountDownPopup.countDownTimer!!.cancel()
                CountDownPopup.countDownTimer = null
            }
            if (BubblePopup.popupWindow != null && BubblePopup.popupWindow!!.isShowing) {
                BubblePopup.popupWindow?.dismiss()
            }
            BubblePopup.popupWindow = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (UserPreference.isGuest()) {
            // Guest branch: opens the account screen on its sign-in fragment with the
            // warning-popup flag set, and expects a result under request code 90.
            val activity = view.activity
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true
                )
            )
            if (activity != null) {
                activity.startActivityForResult(intent, 90, null)
                activity.overridePendingTransition(2130771980, 2130771982)
            } else {
                activity!!.startActivity(intent, null)
            }
        } else {
            // Only an explicit true counts as aborted; a null value falls through to the price
            // check.
            if (chapterItem.aborted == true) {
                view.showToast(view.context.resources.getString(R.string.toast_not_enough_coins))
            } else if ((view.inventory?.countOfCoins ?: 0) < chapterItem.salesConfig!!.price) {
                val bundle = Bundle()
                bundle.putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
                // The purchase list is hosted by EmptyActivity, which receives the fragment's
                // class name; NEW_TASK lets the start work from a context that is not an activity.
                val reference = WeakReference(view.getExtensionContext())
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reference.get()?.startActivity(intent)
            } else {
                // When the store requires coin-use confirmation, only the dialog's OK button
                // spends coins; no negative action is passed.
                if (StoreInfo.instance.isCoinUseCheck()) {
                    // The price is formatted with the coin plural resource: a price of 3 selects
                    // the plural form for 3 and inserts 3.
                    val clickPopup = view.context.getString(
                        R.string.unlock_use_coins_confirm,
                        view.context.resources.getQuantityString(
                            R.plurals.unit_coin,
                            chapterItem.salesConfig?.price ?: 0, chapterItem.salesConfig?.price
                        )
                    )
                    // The anchor pairs a link label with a webview URL built from the store's
                    // scheme prefix and the value of Config.getSpecialCommercialTransaction().
                    CGDialog(view.context, false).set(
                        msg = clickPopup,
                        btnPositiveMsg = R.string.ok_label.toStringFromRes,
                        btnNegativeMsg = R.string.cancel_label.toStringFromRes,
                        onClickPositive = {
                            mode.useCoin(false)
                        },
                        anchor = R.string.unlock_coins_anchor.toStringFromRes to
                                StoreInfo.instance.prefixScheme + "://webview/" + Config.getSpecialCommercialTransaction()
                    ).show()
                } else {
                    // With no confirmation required, coins are spent at once, using the same false
                    // argument as the dialog path.
                    mode.useCoin(false)
                }
            }
        }
    }
}
