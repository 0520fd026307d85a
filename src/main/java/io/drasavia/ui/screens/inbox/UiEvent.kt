package io.drasavia.ui.screens.inbox

interface UiEvent : InboxResult

object LoadedState : UiEvent {
    override fun toString(): String = "Loaded"
}
