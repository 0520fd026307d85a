/*
 * A factory that builds a SearchResultModel whatever modelClass it is asked for.
 */
package io.drasavia.ui.search.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SearchResultModel() as T
    }
}
