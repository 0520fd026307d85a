package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeRewardViewModel : ViewModel() {
    val state = mutableStateOf<HomeModelBannerType>(HomeModelBanner)

    init {
        viewModelScope.launch {
            // The fetch starts on creation, and reset() repeats it after setting state back to
            // HomeModelBanner.
            mainHomeRewardModelGetDailyBonus(this@HomeRewardViewModel)
        }
    }

    fun reset() {
        state.value = HomeModelBanner
        viewModelScope.launch {
            mainHomeRewardModelGetDailyBonus(this@HomeRewardViewModel)
        }
    }
}
