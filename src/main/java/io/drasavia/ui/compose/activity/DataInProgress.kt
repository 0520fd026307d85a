package io.drasavia.ui.compose.activity

object DataInProgress : ComposeActivityModule {
    override fun toString(): String = "InProgress"
}

typealias DefaultLoadingState = DataInProgress
