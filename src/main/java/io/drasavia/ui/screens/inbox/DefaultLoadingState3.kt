package io.drasavia.ui.screens.inbox

object DefaultLoadingState3 : UiEvent {
    override fun toString(): String = "Loading"
}
