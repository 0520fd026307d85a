/*
 * Loads the daily bonus and a daily-bonus AppDriver campaign. getDailyBonus moves the
 * Compose-observed state from DailyBonusUiLoading to SuccessState or ErrorState, while
 * getAppDriverReward stores its result only in AppPreference. Top-level functions repeat the bonus
 * fetch for a DailyBonusViewModel with the nested DailyBonusUiState types, and run the AppDriver
 * fetch through a fresh instance.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.drasavia.R
import io.drasavia.appdriver.AppDriverApiService
import io.drasavia.appdriver.AppDriverType
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DailyBonusModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.coroutineScope

class MainDailyBonusModel {
    sealed interface DailyBonusUiState : HomeModelType {
        data class Success(val data: DailyBonusModel) : DailyBonusUiState

        data class Error(val errorCode: Int, val message: String) : DailyBonusUiState
    }

    /**
     * Once it leaves DailyBonusUiLoading, getDailyBonus sends nothing more from this instance.
     */
    var state: HomeModelMarker by mutableStateOf<HomeModelMarker>(DailyBonusUiLoading)

    suspend fun getAppDriverReward() {
        coroutineScope {
            // Clearing the item and link first keeps a failed call from leaving an earlier
            // campaign's values behind.
            AppPreference.appDriverRewardItem = null
            AppPreference.appDriverRewardLink = null

            // A null campaign stores null in all three preference fields; failure only prints a
            // log line.
            AppDriverApiService.getAppDriver(AppDriverType.DAILY_BONUS,
                error = {
                    println("### getAppDriver fail")
                },
                success = { campaign ->
                    AppPreference.appDriverRewardItem = campaign?.campaign
                    AppPreference.appDriverRewardLink = campaign?.clickURL
                    AppPreference.appDriverRewardViewableImp = campaign?.viewableImpURL
                }
            )
        }
    }

    suspend fun getDailyBonus() {
        coroutineScope {
            // Only fetch while the state is still loading
            if (state == DailyBonusUiLoading) {
                try {
                    Api.service.getDailyBonus().sendWithMessage(
                        onSuccess = {
                            state = SuccessState(it)
                        },
                        onError = { _, errorCode: Int, message: String ->
                            state = ErrorState(errorCode, message)
                        }
                    )
                } catch (e: Exception) {
                    // Any exception thrown here becomes ErrorState(500, localized home_load_error
                    // text).
                    state = ErrorState(
                        500,
                        getToStringFromRes(R.string.home_load_error)
                    )
                }
            }
        }
    }
}

/**
 * No loading guard or try/catch, so every call issues the request and exceptions reach the caller.
 */
internal fun mainDailyBonusModelGetDailyBonus(viewModel: DailyBonusViewModel) {
    Api.service.getDailyBonus().sendWithMessage(
        {
            viewModel.state.value = MainDailyBonusModel.DailyBonusUiState.Success(it)
        },
        { _, errorCode: Int, message: String ->
            viewModel.state.value = MainDailyBonusModel.DailyBonusUiState.Error(errorCode, message)
        }
    )
}

/**
 * The new instance's state is never read; the results land only in AppPreference.
 */
internal suspend fun mainDailyBonusModelGetAppDriverReward() {
    MainDailyBonusModel().getAppDriverReward()
}
