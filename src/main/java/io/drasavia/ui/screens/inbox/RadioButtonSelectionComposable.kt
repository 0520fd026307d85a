package io.drasavia.ui.screens.inbox

object RadioButtonSelectionComposable : UiEvent {
    override fun toString(): String = "Idle"
}
