/*
 * Reward error state; its toString prints the same text as ErrorResult's, so the class name is not
 * in the string.
 */
package io.drasavia.ui.screens.home.model

data class RewardErrorResult(val errorCode: Int, val message: String) : RewardUiState {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
