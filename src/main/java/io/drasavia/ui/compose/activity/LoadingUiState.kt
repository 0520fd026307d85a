package io.drasavia.ui.compose.activity

object LoadingUiState : ComposeActivityEntryPoint {
    override fun toString(): String = "Loading"
}
