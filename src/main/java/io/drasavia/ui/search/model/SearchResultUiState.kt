package io.drasavia.ui.search.model

interface SearchResultUiState {
    interface Loading : SearchResultUiState
}
