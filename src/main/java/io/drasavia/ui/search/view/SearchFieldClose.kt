/*
 * Handles closing the search field: it empties the shared keyword, drops keyboard focus, and sets
 * the listener's state back to the search home. The listener must be a SearchKeywordListener, or
 * the cast throws.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import io.drasavia.core.AppConstants
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

internal class SearchFieldClose(
    private val currentKeyword: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSearchListener: SearchListener,
) : Function0<Unit> {
    override fun invoke() {
        currentKeyword.value = "";
        focusManager.clearFocus();
        (onSearchListener as SearchKeywordListener).state.element.value = AppConstants.STATE_SEARCH_HOME;
    }
}
