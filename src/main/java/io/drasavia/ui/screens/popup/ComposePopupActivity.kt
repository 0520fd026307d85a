/*
 * Shows one popup screen, picked by the intent's "intentPopupType" string extra and drawn with
 * Compose, or sends a coin-exchange request on to the coin history screen inside EmptyActivity. A
 * back-press callback is registered first, so it covers every branch. It returns RESULT_OK and
 * finishes unless a screen has cleared shouldSetResultOnBack. Several branches log an LCS event or
 * change shared preference and config state before they compose their view.
 */
package io.drasavia.ui.screens.popup

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.appdriver.AppDriverRewardClient
import io.drasavia.core.CategoriesCoin
import io.drasavia.core.Config
import io.drasavia.model.item.CoinItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.RemoteConfigPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.coinhistory.parcelable
import io.drasavia.ui.screens.popup.mission.DailyBonusView
import io.drasavia.ui.screens.popup.mission.DailyMissionView
import io.drasavia.ui.screens.popup.offerwall.AppDriverRewardView
import io.drasavia.ui.screens.popup.offerwall.OfferwallListScreen
import io.drasavia.ui.screens.popup.swipe.firstticket.FirstTicketScreen
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupView
import kotlinx.coroutines.launch

class ComposePopupActivity : BaseActivity() {

    companion object {
        const val POPUP_TYPE_COIN_EXCHANGE = "coin_exchange"
        /**
         * Extra key for the CoinItem parcelable that is passed through unchanged to the coin
         * history screen.
         */
        const val PROFILE_DATA_COINS = "profile_data_coins"
    }

    // When false, back presses neither set a result nor close the activity.
    var shouldSetResultOnBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This callback is enabled for the whole life of the activity, so it always takes the back
        // press and the default back handling never runs.
        onBackPressedDispatcher.addCallback(this) {
            if (shouldSetResultOnBack) {
                setResult(RESULT_OK)
                finish()
            }
        }

        // The coins with an expiry date are listed on the coin history's deadline tab.
        if (intent.getStringExtra("intentPopupType") == POPUP_TYPE_COIN_EXCHANGE) {
            // If the PROFILE_DATA_COINS extra is missing, COIN_ITEM is put into the bundle as
            // null.
            startActivity(Intent(this, EmptyActivity::class.java).putExtras(bundleOf(
                "FRAGMENT" to CoinHistoryFragment::class.java.canonicalName,
                CoinHistoryFragment.COIN_HISTORY_CODE to CategoriesCoin.DEADLINE.name,
                CoinHistoryFragment.COIN_ITEM to intent.extras?.parcelable<CoinItem>(PROFILE_DATA_COINS))))
            // The activity finishes and returns before setContent, so no popup of its own is ever
            // drawn for a coin exchange.
            finish()
            return
        }

        // An intent without this extra, or with a type that no branch matches, sets no content.
        // The activity then stays blank until back is pressed.
        if (intent.hasExtra("intentPopupType")) {
            val type = intent.getStringExtra("intentPopupType")
            setContent {
                when (type) {
                    "release_note", "tutorial_home", "tutorial_content_home" -> {
                        DrasaviaTheme {
                            TutorialPopupView(popupType = type)
                        }
                    }

                    "offerwall_list" -> {
                        OfferwallListScreen()
                    }

                    "daily_mission" -> {
                        // These calls run during composition, so they run again whenever this
                        // content recomposes.
                        lcs(LCS.MISSION)
                        Config.enableMissionClearPopup = false
                        DailyMissionView()
                    }

                    "daily_bonus" -> {
                        lcs(LCS.DAILY_BONUS)

                        // The remote active count is reset to zero each time the daily bonus popup
                        // is composed.
                        RemoteConfigPreference.setRemoteActiveCount(0)
                        RewardAdManager.getInstance().initialize(this)
                        DailyBonusView()
                    }

                    "app_driver" -> {
                        val rewardCoins = AppPreference.getAppDriverRewardItem()?.point
                        val link = AppPreference.getAppDriverRewardLink()

                        // Both values are required. For example, a stored reward item with a point
                        // value but an empty link makes the activity finish without showing
                        // anything.
                        if (rewardCoins != null && !link.isNullOrEmpty()) {
                            lcs(LCS.DAILY_BONUS, type = "appdriver")
                            // The coroutine is tied to the activity lifecycle and is cancelled
                            // when the activity is destroyed. It is sent only when a viewable-imp
                            // value is stored.
                            lifecycleScope.launch {
                                AppPreference.getAppDriverRewardViewableImp()?.let {
                                    AppDriverRewardClient.sendViewableImpNotification(it)
                                }
                            }
                            DrasaviaTheme {
                                // This trailing lambda finishes the activity without setting a
                                // result.
                                AppDriverRewardView(coinValue = rewardCoins, rewardLink = link) {
                                    finish()
                                }
                            }
                        } else {
                            finish()
                        }
                    }

                    "first_ticket" -> {
                        // After this, back presses do nothing while the first-ticket screen is
                        // shown.
                        shouldSetResultOnBack = false
                        FirstTicketScreen()
                    }
                }
            }
        }
    }
}
