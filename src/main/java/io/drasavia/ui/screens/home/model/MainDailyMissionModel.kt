/*
 * Fetches the daily mission for the home screen in one of two ways. The class's Compose-observed
 * state moves from HomeModelEmpty.INSTANCE to DailyMissionSuccess or ErrorResult. Through the
 * top-level function, the result goes into a DailyMissionViewModel using the nested
 * DailyMissionUiState types.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DailyMissionModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.coroutineScope

class MainDailyMissionModel {
    sealed interface DailyMissionUiState : HomeModelType {
        object HomeModelEmpty : DailyMissionUiState

        data class Success(val response: DailyMissionModel) : DailyMissionUiState

        data class Error(val errorCode: Int, val message: String) : DailyMissionUiState
    }

    var state: HomeModelType by mutableStateOf<HomeModelType>(HomeModelEmpty.INSTANCE)

    /**
     * Calls getDailyMission. After one success or error the state no longer matches the empty
     * value, so later calls return without a request.
     */
    suspend fun getDailyBonus() {
        coroutineScope {
            // Only fetch while the state is still empty
            if (state == HomeModelEmpty.INSTANCE) {
                try {
                    Api.service.getDailyMission().sendWithMessage(
                        onSuccess = {
                            state = DailyMissionSuccess(it)
                        },
                        onError = { _, errorCode: Int, message: String ->
                            state = ErrorResult(errorCode, message)
                        }
                    )
                } catch (e: Exception) {
                    // A thrown exception becomes ErrorResult(500, localized home_load_error text),
                    // which also stops any later fetch on this instance.
                    state = ErrorResult(500, getToStringFromRes(R.string.home_load_error))
                }
            }
        }
    }
}

/**
 * Unguarded and without try/catch, so every call requests again and exceptions reach the caller.
 */
internal fun mainDailyMissionModelGetDailyBonus(viewModel: DailyMissionViewModel) {
    Api.service.getDailyMission().sendWithMessage(
        {
            viewModel.state.value = MainDailyMissionModel.DailyMissionUiState.Success(it)
        },
        { _, errorCode: Int, message: String ->
            viewModel.state.value = MainDailyMissionModel.DailyMissionUiState.Error(errorCode, message)
        }
    )
}
