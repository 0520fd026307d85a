/*
 * Collects pager page changes. For each page it runs the callback, then stores the index in the
 * Compose state and in AppPreference.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.flow.FlowCollector

class TabIndexCollector(
    private val onTabSelected: (Int) -> Unit,
    private val tabIndexState: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(tabIndex: Int) {
        // The callback runs before the state write, so it sees the new index only through its
        // argument.
        onTabSelected(tabIndex)
        tabIndexState.intValue = tabIndex
        AppPreference.setSelectedInboxTabIndex(tabIndex)
    }
}
