package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager

// Drops the keyboard focus whenever the list scroll state changes.
private suspend fun observeListScroll(listState: LazyListState, focusManager: FocusManager?) {
    // snapshotFlow also emits the starting value, so focus is cleared once when collection begins.
    // With a null manager nothing happens.
    snapshotFlow { listState.isScrollInProgress }.collect { focusManager?.clearFocus() }
}
