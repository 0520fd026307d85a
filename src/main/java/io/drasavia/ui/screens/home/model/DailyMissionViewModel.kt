/*
 * Holds the daily mission state, which starts at HomeModelEmpty and is filled by
 * mainDailyMissionModelGetDailyBonus; that call is launched on creation and after each reset.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.ui.screens.home.model.MainDailyMissionModel.DailyMissionUiState.HomeModelEmpty
import io.drasavia.ui.screens.popup.mission.runTimerCountdown
import kotlinx.coroutines.launch

class DailyMissionViewModel : ViewModel() {
    val state: MutableState<HomeModelType> = mutableStateOf(HomeModelEmpty)

    init {
        viewModelScope.launch {
            mainDailyMissionModelGetDailyBonus(this@DailyMissionViewModel)
        }
    }

    fun reset() {
        state.value = HomeModelEmpty
        viewModelScope.launch {
            mainDailyMissionModelGetDailyBonus(this@DailyMissionViewModel)
        }
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope, so it returns only when
     * runTimerCountdown returns.
     */
    suspend fun startTimer(timeLeft: MutableState<Int>) {
        runTimerCountdown(this, timeLeft)
    }
}
