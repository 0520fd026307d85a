/*
 * Passes each change of the pager's current page to TabIndexCollector, and suspends until the
 * caller's coroutine is cancelled, because a snapshotFlow never completes by itself.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun collectTabIndex(
    pagerState: PagerState,
    checkBadgeAndLCS: (Int) -> Unit,
    selectedTabIndex: MutableIntState
) {
    snapshotFlow { pagerState.currentPage }.collect(TabIndexCollector(checkBadgeAndLCS, selectedTabIndex))
}
