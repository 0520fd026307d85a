/*
 * Reports whether the list is scrolling; ObserveListScroll feeds it to snapshotFlow.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListState

class SearchHomeScrollInProgress(
    private val listState: LazyListState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return listState.isScrollInProgress
    }
}
