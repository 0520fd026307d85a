package io.drasavia.ui.compose.activity

object DataLoadingState : ComposeActivityModule {
    override fun toString(): String = "Loading"
}
