package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DailyMissionViewModel : ViewModel() {
    /**
     * Starts as HomeModelEmpty, not a loading state, and reset() restores it.
     */
    val state: MutableState<HomeModelType> = mutableStateOf(HomeModelEmpty.INSTANCE)

    init {
        viewModelScope.launch {
            // The fetch starts as soon as the view model is created and stops when it is cleared.
            mainDailyMissionModelGetDailyBonus(this@DailyMissionViewModel)
        }
    }

    fun reset() {
        state.value = HomeModelEmpty.INSTANCE
        viewModelScope.launch {
            mainDailyMissionModelGetDailyBonus(this@DailyMissionViewModel)
        }
    }
}
