package io.drasavia.ui.screens.inbox

data class BargeGettable(
    val gift: Boolean = false,
    val message: Boolean = false,
)
