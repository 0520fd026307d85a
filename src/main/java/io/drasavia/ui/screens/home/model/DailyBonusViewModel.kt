/*
 * Keeps the daily bonus screen's Compose state, which starts at DailyBonusUiLoading and is fetched
 * through mainDailyBonusModelGetDailyBonus on creation and on each reset. Claiming an item is a
 * chain: an approval request, then a reward ad, then putDailyReceive with the approval's token,
 * then reset to reload.
 */
package io.drasavia.ui.screens.home.model

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DailyBonusItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.comic.ad.RewardAdManager
import kotlinx.coroutines.launch

class DailyBonusViewModel : ViewModel() {
    val state = mutableStateOf<HomeModelType>(DailyBonusUiLoading)

    init {
        viewModelScope.launch {
            mainDailyBonusModelGetDailyBonus(this@DailyBonusViewModel)
        }
    }

    fun getAppDriverReward() {
        viewModelScope.launch {
            mainDailyBonusModelGetAppDriverReward()
        }
    }

    /**
     * Same as reset(): the state goes back to loading, then a new fetch starts.
     */
    fun loadDailyBonus() = reset()

    fun reset() {
        state.value = DailyBonusUiLoading
        viewModelScope.launch {
            mainDailyBonusModelGetDailyBonus(this@DailyBonusViewModel)
        }
    }

    fun showRewardAd(context: Context, item: DailyBonusItem, launcher: ActivityResultLauncher<Intent>) {
        // If the approval request fails, only its message is toasted and no ad is shown; a failed
        // receive request also only toasts and leaves the state unchanged.
        Api.service.getInboxApproval("dailyBonus", item.id).sendWithMessage({ approval ->
            RewardAdManager.getInstance().showAdDaily(
                placement = "DailyBonus",
                rewardListener = {
                    Api.service.putDailyReceive(item.id, approval.data.token).sendWithMessage({
                        reset()
                    }, { _, _, message ->
                        showToast(context, message)
                    })
                },
                completeListener = {}
            )
        }, { _, _, message ->
            showToast(context, message)
        })
    }
}
