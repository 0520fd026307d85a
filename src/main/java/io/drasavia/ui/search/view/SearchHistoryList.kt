/*
 * Fills a lazy list with one SearchHistoryItem for each entry in the model's history.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.SearchHistoryModel

internal class SearchHistoryList(
    private val searchModel: SearchHistoryModel,
    private val currentKeyword: MutableState<String>,
    private val searchListener: SearchListener,
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        // The count and each entry are read from history.value by index, and inside with, this is
        // the entry string.
        it.items(searchModel.history.value.size) { item ->
            with(searchModel.history.value[item]) {
                // A click copies the entry into currentKeyword before calling onSearch, and the
                // trailing lambda deletes that entry from the model.
                SearchHistoryItem(
                    text = this,
                    onClick = {
                        currentKeyword.value = this;
                        (searchListener as SearchKeywordListener).onSearch();
                    }) {
                    searchModel.deleteKeyword(this);
                };
            }
        }
    }
}
