/*
 * Copies the field's focus into the shared isFocused state and, when focus is gained, may switch
 * the screen to search history.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import io.drasavia.core.AppConstants
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

internal class SearchFieldFocusChanged(
    private val isFocused: MutableState<Boolean>,
    private val onSearchListener: SearchListener,
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        isFocused.value = it.isFocused;
        val listener = onSearchListener as SearchKeywordListener;
        // Only the focused case is handled. Losing focus updates isFocused but leaves the screen
        // state as it was, and a non-empty keyword also leaves it unchanged.
        when {
            // Gaining focus with an empty keyword switches to the search history
            (isFocused.value) -> {
                if (listener.keyword.element.value.isEmpty()) {
                    listener.state.element.value = AppConstants.STATE_SEARCH_HISTORY;
                }
            }
        }
    }
}
