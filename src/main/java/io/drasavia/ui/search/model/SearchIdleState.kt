package io.drasavia.ui.search.model

object SearchIdleState : SearchResultUiState {
    override fun toString() = "Loading"
}
