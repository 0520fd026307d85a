/*
 * Holds the home screen state and the current window layout info, which stays null until
 * updateWindowLayoutInfo is called. Unlike the other view models here, nothing loads in init, so
 * load or refresh must be called; each resets the state to HomeNotLoaded and launches
 * mainHomeModelGetMainHome.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.launch

class MainHomeViewModel : ViewModel() {
    val state = mutableStateOf<HomeUiState>(HomeNotLoaded.INSTANCE)
    val windowLayoutInfo = mutableStateOf<WindowLayoutInfo?>(null)

    fun updateWindowLayoutInfo(newLayoutInfo: WindowLayoutInfo) {
        windowLayoutInfo.value = newLayoutInfo
    }

    fun load() = refresh()

    fun refresh() {
        state.value = HomeNotLoaded.INSTANCE
        viewModelScope.launch {
            mainHomeModelGetMainHome(this@MainHomeViewModel)
        }
    }
}
