/*
 * Receives each edit from the search field, stores the new text in the shared keyword state, then
 * lets the listener recompute the screen state from it.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

internal class SearchFieldTextChanged(
    private val currentKeyword: MutableState<String>,
    private val onSearchListener: SearchListener,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        currentKeyword.value = it;
        (onSearchListener as SearchKeywordListener).updateStateForKeyword();
    }
}
