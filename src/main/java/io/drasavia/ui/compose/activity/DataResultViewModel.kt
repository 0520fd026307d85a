/*
 * Holds the current DataUiState as Compose state, so readers recompose when it changes. It starts
 * at DataLoadingState.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

open class DataResultViewModel : ViewModel() {
    var currentUiState: DataUiState by mutableStateOf(DataLoadingState)
}
