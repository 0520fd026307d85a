/*
 * Turns search-bar events into screen-state changes by writing the state holder it shares with
 * SearchMainView. Each state change recomposes the views that read that state. Searching also runs
 * searchMainViewOnSearch with the current keyword.
 */
package io.drasavia.ui.search

import androidx.compose.runtime.MutableState
import io.drasavia.core.AppConstants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class SearchKeywordListener(private val keywordRef: Ref.ObjectRef<MutableState<String>>,
                            private val stateRef: Ref.ObjectRef<MutableState<Int>>): SearchListener {

    val keyword: Ref.ObjectRef<MutableState<String>>
        get() = keywordRef

    val state: Ref.ObjectRef<MutableState<Int>>
        get() = stateRef

    /**
     * An empty keyword does nothing at all; otherwise the result state is set before the search
     * runs.
     */
    override fun onSearch() {
        if (keywordRef.element.value.isNotEmpty()) {
            stateRef.element.value = AppConstants.STATE_SEARCH_RESULT
            // runBlocking holds the calling thread until searchMainViewOnSearch returns.
            runBlocking {
                searchMainViewOnSearch(keywordRef.element.value)
            }
        }
    }

    override fun updateStateForKeyword() {
        // An empty keyword shows history; any other length, even one character, shows
        // autocomplete.
        when (keywordRef.element.value.length) {
            0 -> stateRef.element.value = AppConstants.STATE_SEARCH_HISTORY
            else -> stateRef.element.value = AppConstants.STATE_SEARCH_AUTOCOMPLETE
        }
    }

    override fun onFocusChanged(isFocused: Boolean) {
        // Losing focus, or gaining it with text present, leaves the state unchanged.
        if (isFocused && keywordRef.element.value.isEmpty()) {
            stateRef.element.value = AppConstants.STATE_SEARCH_HISTORY
        }
    }

    override fun onCancel() {
        stateRef.element.value = AppConstants.STATE_SEARCH_HOME
    }

}
