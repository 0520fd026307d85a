/*
 * Holds one Compose-observable UI state per view model; it starts as Idle and is replaced by
 * Success carrying data or by Error carrying a code and message.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

open class BaseComposeViewModel : ViewModel() {

    var currentUiState by mutableStateOf<UiState>(UiState.Idle)

    interface UiState {
        object Idle : UiState

        data class Success<T>(val data: T) : UiState

        data class Error(val errorCode: Int, val message: String) : UiState
    }
}
