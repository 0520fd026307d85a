/*
 * Home error state; its toString prints the same text as ErrorResult's.
 */
package io.drasavia.ui.screens.home.model

data class HomeErrorResult(val errorCode: Int, val message: String) : HomeUiState {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
