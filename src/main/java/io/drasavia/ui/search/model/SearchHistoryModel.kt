/*
 * A view model that keeps the search history as a list state. getHistory loads on the IO
 * dispatcher without blocking, while both deletes run through runBlocking and hold the calling
 * thread until they finish.
 */
package io.drasavia.ui.search.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SearchHistoryModel : BaseSearchViewModel() {

    /**
     * Starts empty until loadHistory fills it.
     */
    val history = mutableStateOf(listOf<String>())

    fun getHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            loadHistory(this@SearchHistoryModel)
        }
    }

    fun deleteKeyword(keyword: String){
        runBlocking { deleteKeywordHistory(keyword, this@SearchHistoryModel) }
    }

    fun deleteAll() {
        runBlocking { deleteAllHistory(this@SearchHistoryModel) }
    }
}
