package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager

// Hands every change of the list's scrolling state to the focus collector.
internal suspend inline fun ObserveListScroll(
    listState: LazyListState,
    focusManager: FocusManager
) {
    // snapshotFlow emits the current value first and then only changed values. collect never
    // returns, so the caller's coroutine must be cancelled to stop it.
    snapshotFlow(SearchHomeScrollInProgress(listState))
        .collect(FocusClearCollector(focusManager, 0))
}
