/*
 * A view model whose state starts as SearchModelSingleton.instance and is loaded by getSearchHome
 * as soon as the model is created.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchHomeModel : BaseSearchViewModel() {
    val state = mutableStateOf<SearchModel>(SearchModelSingleton.instance)

    init {
        viewModelScope.launch {
            getSearchHome(this@SearchHomeModel)
        }
    }
}
