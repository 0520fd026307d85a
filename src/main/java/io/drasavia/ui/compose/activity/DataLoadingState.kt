package io.drasavia.ui.compose.activity

object DataLoadingState : ComposeActivityModule {
    override fun toString(): String = "Loading"
}

fun ComposeActivityModule(visibleLoading: Boolean): ComposeActivityModule = if (visibleLoading) DataInProgress else DataLoadingState
