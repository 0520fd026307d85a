package io.drasavia.ui.search.model

object SearchIdleState : SearchResultUiState.Loading {
    override fun toString() = "Loading"
}
