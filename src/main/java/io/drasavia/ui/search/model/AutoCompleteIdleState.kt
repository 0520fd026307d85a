package io.drasavia.ui.search.model

object AutoCompleteIdleState : AutoCompleteState {
    override fun toString() = "Loading"
}
