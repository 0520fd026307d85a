package io.drasavia.ui.search.model

import io.drasavia.model.AutoCompleteModel

data class AutoCompleteSuccessState(val data: AutoCompleteModel) : AutoCompleteState {
    override fun toString() = "Success(data=$data)"
}
