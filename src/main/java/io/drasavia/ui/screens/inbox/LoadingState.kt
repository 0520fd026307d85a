package io.drasavia.ui.screens.inbox

object LoadingState : UiEvent {
    override fun toString(): String = "Loading"
}
