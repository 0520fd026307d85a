/*
 * A view model for search results that holds the result state, a list load state, and a paged flow
 * of result rows. updateState filters out some changes, and the count methods launch helpers that
 * receive this model. search reuses its flow while the query stays the same.
 */
package io.drasavia.ui.search.model

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.item.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchResultModel : BaseSearchViewModel() {

    private val state = mutableStateOf<SearchResultUiState>(SearchIdleState)
    val loadState = mutableStateOf(ListState.IDLE)
    var lastKeyword = ""

    fun updateState(state: SearchResultUiState, keyword: String) {
        // Equal states are ignored, which compares the data of data-class states.
        if (getState() == state) {
            return
        }

        // While a similar result is shown, updates for the same keyword are dropped. For example,
        // after SimilarSuccessState for "cat", an error for "cat" is ignored but one for "dog" is
        // applied.
        if (getState() is SimilarSuccessState) {
            if (lastKeyword == keyword) {
                return
            }
        }

        // lastKeyword changes only when a state is actually applied.
        lastKeyword = keyword
        this.state.value = state
    }

    fun getState(): SearchResultUiState = state.value

    var lastQuery: String? = null
    var pagingFlow: Flow<PagingData<SearchAdapterModel>>? = null

    fun getSearchCount(context: Context, keyword: String) {
        viewModelScope.launch {
            searchCountFor(keyword, this@SearchResultModel)
        }
    }

    fun getSimilarCount(context: Context, keyword: String) {
        viewModelScope.launch {
            similarCountFor(keyword, this@SearchResultModel)
        }
    }

    fun search(query: String): Flow<PagingData<SearchAdapterModel>> {
        val lastResult = pagingFlow
        // Calling "a" twice returns the same flow; calling "b" builds a new pager with 100 items
        // per page and no placeholders.
        if (query == lastQuery && lastResult != null) {
            return lastResult
        }
        lastQuery = query
        val newResult: Flow<PagingData<SearchAdapterModel>> =
            Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
                SearchContentsResultPagingSource(query)
            }.flow
                .cachedIn(viewModelScope)
        pagingFlow = newResult
        return newResult
    }
}

/**
 * A search result row: the title the search pages hold.
 */
typealias SearchAdapterModel = ContentItem
