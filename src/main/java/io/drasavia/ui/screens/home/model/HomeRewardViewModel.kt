package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeRewardViewModel : ViewModel() {
    val state = mutableStateOf<RewardUiState>(RewardNotLoaded.INSTANCE)

    init {
        viewModelScope.launch {
            // The fetch starts on creation, and reset() repeats it after setting state back to
            // RewardNotLoaded.
            mainHomeRewardModelGetDailyBonus(this@HomeRewardViewModel)
        }
    }

    fun load() = reset()

    fun reset() {
        state.value = RewardNotLoaded.INSTANCE
        viewModelScope.launch {
            mainHomeRewardModelGetDailyBonus(this@HomeRewardViewModel)
        }
    }
}
