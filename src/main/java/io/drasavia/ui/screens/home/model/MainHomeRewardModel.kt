/*
 * Fetches daily rewards for the home screen through getDailyRewards and maps the outcome to
 * RewardSuccessResult or RewardErrorResult. The result goes either into this class's
 * Compose-observed state, fetched only while still RewardNotLoaded, or into a
 * HomeRewardViewModel's state via the top-level function.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.coroutineScope

class MainHomeRewardModel {
    /**
     * RewardNotLoaded marks not-yet-loaded. getDailyBonus fetches daily rewards only while state
     * still equals it.
     */
    var state: RewardUiState by mutableStateOf<RewardUiState>(RewardNotLoaded.INSTANCE)

    /**
     * The error callback's first argument is ignored; only the error code and message are kept.
     */
    suspend fun getDailyBonus() {
        coroutineScope {
            // Only fetch while the state is still the initial one
            if (state == RewardNotLoaded.INSTANCE) {
                try {
                    Api.service.getDailyRewards().sendWithMessage(
                        onSuccess = {
                            state = RewardSuccessResult(it)
                        },
                        onError = { _, errorCode: Int, message: String ->
                            state = RewardErrorResult(errorCode, message)
                        }
                    )
                } catch (e: Exception) {
                    // Exceptions become RewardErrorResult(500, localized home_load_error text),
                    // ending further fetches on this instance unless state is reset.
                    state = RewardErrorResult(500, getToStringFromRes(R.string.home_load_error))
                }
            }
        }

    }
}

/**
 * Unlike getDailyBonus, this requests on every call and does not catch exceptions.
 */
internal fun mainHomeRewardModelGetDailyBonus(viewModel: HomeRewardViewModel) {
    Api.service.getDailyRewards().sendWithMessage(
        {
            viewModel.state.value = RewardSuccessResult(it)
        },
        { _, errorCode: Int, message: String ->
            viewModel.state.value = RewardErrorResult(errorCode, message)
        }
    )
}
