package io.drasavia.ui.compose.activity

object DataLoadingState : DataUiState {
    override fun toString(): String = "Loading"
}

fun DataUiState(visibleLoading: Boolean): DataUiState = if (visibleLoading) DataInProgress else DataLoadingState
