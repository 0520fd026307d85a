/*
 * Keeps the current ComposeActivityEntryPoint as Compose state, starting at LoadingUiState, so
 * readers recompose on change.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

open class UiResultViewModel : ViewModel() {
    var currentUiState: ComposeActivityEntryPoint by mutableStateOf(LoadingUiState)

    /**
     * JvmName avoids a clash with the property's own generated setter of the same JVM signature.
     */
    @JvmName("changeCurrentUiState")
    fun setCurrentUiState(state: ComposeActivityEntryPoint) {
        currentUiState = state
    }
}
