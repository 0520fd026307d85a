package io.drasavia.ui.compose.activity

object DataInProgress : DataUiState {
    override fun toString(): String = "InProgress"
}

typealias DefaultLoadingState = DataInProgress
