package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel

open class BaseComingViewModel : ViewModel() {

    sealed interface ComingUiState {
        object Loading : ComingUiState
        object Preparing : ComingUiState
        object PushOnSuccess : ComingUiState
        object PushOffSuccess : ComingUiState
        data class Success(val data: Any) : ComingUiState
        data class Error(val errorCode: Int, val message: String) : ComingUiState
    }
}
