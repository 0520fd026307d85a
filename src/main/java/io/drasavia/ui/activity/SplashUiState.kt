package io.drasavia.ui.activity

sealed class SplashUiState {
    object Initialize : SplashUiState()
    object Loading : SplashUiState()
    object Success : SplashUiState()
    data class Error(val errorCode: Int, val message: String) : SplashUiState()
}
