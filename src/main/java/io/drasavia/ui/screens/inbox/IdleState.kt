package io.drasavia.ui.screens.inbox

object IdleState : UiEvent {
    override fun toString(): String = "Idle"
}
