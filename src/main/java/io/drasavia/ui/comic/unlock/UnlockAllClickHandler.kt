/*
 * Handles a tap on the unlock-all row of an unlock dialog. Guests are sent to sign-in. For
 * signed-in users, the chapters the mode returns are reduced to a comma-joined id list and two
 * price totals. If the inventory holds fewer coins than the total, the coin purchase screen opens.
 * Otherwise the unlock goes either through a confirmation dialog whose OK listener sends the
 * request, or straight through a coin-token call followed by the unlock call.
 */
package io.drasavia.ui.comic.unlock

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * Implemented as a function type so an instance can be passed directly wherever a LinearLayout
 * click callback is expected.
 */
class UnlockAllClickHandler(
    private val view: UnlockDialogView,
    private val mode: UnlockAllMode
) : (LinearLayout) -> Unit {
    override fun invoke(v: LinearLayout) {
        if (UserPreference.isGuest) {
            // Guests are sent to sign in first
            val activity = view.activity
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtras(
                bundleOf(
                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                    AccountActivity.IS_SHOW_WARRING_POPUP to true
                )
            )
            if (activity != null) {
                // Started for a result with request code 90, so the hosting activity's
                // onActivityResult receives that code when sign-in returns.
                activity.startActivityForResult(intent, 90, null)
                activity.overridePendingTransition(2130771980, 2130771982)
            } else {
                activity?.startActivity(intent, null)
            }
        } else {
            mode.unlockAllViewUpdate().run {
                // Ids travel as one parameter; for example, chapters 12, 15 and 20 become
                // "12,15,20".
                val chapterIds = map { chapterItem ->
                    chapterItem.id
                }.joinToString(",")

                // For example, two chapters priced 3 and 5 with coin-back prices 1 and 0 give
                // priceTotal 8 and priceCoinBackTotal 1.
                val priceTotal = sumOf { it.salesConfig.price }

                val priceCoinBackTotal = sumOf { it.salesConfig.coinBackPrice }

                // A missing inventory counts as zero coins, so any positive total opens the
                // purchase screen, while a total of 0 never does.
                if ((view.inventory?.countOfCoins ?: 0) < priceTotal) {
                    // Not enough coins: open the coin purchase screen
                    val bundle = Bundle()
                    bundle.putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
                    val reference = WeakReference(view.activity.getContext())
                    val intent = Intent(reference.get(), EmptyActivity::class.java)
                    intent.putExtras(bundle)
                    // NEW_TASK lets startActivity run from a context that may not be an activity;
                    // if the reference yields null, nothing is started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    reference.get()?.startActivity(intent)
                } else {
                    // When this store flag is set, the unlock waits for the user's confirmation,
                    // and the dialog adds a link to a webview page under the store's scheme.
                    if (StoreInfo.instance.isCoinUseCheck) {
                        CGDialog(view.context, false).set(
                            message = view.context.getString(
                                R.string.pub_coin_unlock_all_confirm,
                                view.context.resources.getQuantityString(
                                    R.plurals.pub_coin,
                                    priceTotal,
                                    priceTotal
                                )
                            ),
                            okText = getToStringFromRes(R.string.pub_confirm),
                            cancelText = getToStringFromRes(R.string.pub_cancel),
                            okListener = UnlockAllCoinRequest(
                                view,
                                chapterIds,
                                priceTotal,
                                priceCoinBackTotal
                            ),
                            link = getToStringFromRes(R.string.pub_coin_check) to (StoreInfo.instance.prefixScheme + "://webview/" + Config.specialCommercialTransaction)
                        ).show()
                    } else {
                        val token = Api.service.getCoinToken()
                        // The loading indicator appears before the token request, with a 6000 ms
                        // timeout.
                        showLoading(view.activity, 2, timeout = 6000L)
                        // The unlock is posted only inside the token success callback, because it
                        // needs the returned transaction token; both totals are sent as strings.
                        token.send({
                            Api.service.postChapterUnlockAll(
                                view.contentItem.type,
                                view.contentItem.id,
                                chapterIds,
                                it.data.transaction.token,
                                priceTotal.toString(),
                                priceCoinBackTotal.toString()
                            ).sendWithMessage(
                                UnlockAllAltSuccess(view),
                                UnlockAllAltError(view)
                            )
                        })
                    }
                }
            }
        }
    }
}
