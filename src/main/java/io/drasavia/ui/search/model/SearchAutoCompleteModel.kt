/*
 * A view model that exposes the autocomplete state and fills it through getSearching, which
 * receives this model.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchAutoCompleteModel : BaseSearchViewModel() {
    val state = mutableStateOf<AutoCompleteState>(AutoCompleteIdleState)

    fun search(keyword: String) {
        // Each call launches a new coroutine, and earlier calls are not cancelled.
        viewModelScope.launch {
            getSearching(keyword, this@SearchAutoCompleteModel)
        }
    }
}
