package io.drasavia.ui.main.account.myaccount.sign.compose

sealed interface LoginUiState {
    object Loading : LoginUiState

    object Success : LoginUiState

    data class Error(val signInModel: SignInModel) : LoginUiState
}
