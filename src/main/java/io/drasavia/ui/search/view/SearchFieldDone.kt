/*
 * Handles the keyboard's done action by clearing focus and then starting a search through the
 * listener, which must be a SearchKeywordListener or the cast throws ClassCastException.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

internal class SearchFieldDone(
    private val focusManager: FocusManager,
    private val onSearchListener: SearchListener,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus();
        (onSearchListener as SearchKeywordListener).onSearch();
    }
}
