package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Each fetch runs in viewModelScope, so it is cancelled when this view model is cleared.
 */
class DailyBonusViewModel : ViewModel() {
    val state = mutableStateOf<HomeModelType>(DailyBonusUiLoading)

    init {
        viewModelScope.launch {
            // A bare `this` inside launch is the CoroutineScope, so the qualified view model is
            // passed instead.
            mainDailyBonusModelGetDailyBonus(this@DailyBonusViewModel)
        }
    }

    /**
     * Unlike reset(), this leaves state unchanged while the call runs.
     */
    fun getAppDriverReward() {
        viewModelScope.launch {
            mainDailyBonusModelGetAppDriverReward()
        }
    }

    fun loadDailyBonus() = reset()

    fun reset() {
        // Set before launching so the previous result is not shown during the refetch.
        state.value = DailyBonusUiLoading
        viewModelScope.launch {
            mainDailyBonusModelGetDailyBonus(this@DailyBonusViewModel)
        }
    }
}
