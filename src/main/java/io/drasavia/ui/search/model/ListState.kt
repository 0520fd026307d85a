package io.drasavia.ui.search.model

enum class ListState {
    IDLE,
}
