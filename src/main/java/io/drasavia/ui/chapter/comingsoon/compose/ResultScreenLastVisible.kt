/*
 * Takes a snapshot of the list state as a pair: true when the end of the list is reached and the
 * shared flag is still unset, plus the index of the last visible item, or 0 if none is visible.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref

class ResultScreenLastVisible(
    private val listState: LazyListState,
    private val isSubmittedGa4Event: Ref.BooleanRef
) : () -> Pair<Boolean, Int> {
    override fun invoke(): Pair<Boolean, Int> {
        val firstVisibleIndex = listState.firstVisibleItemIndex
        // For example, a first index of 8 with 2 visible items gives 10, which matches a list of
        // 10 items.
        val lastIndex =
            firstVisibleIndex + listState.layoutInfo.visibleItemsInfo.size
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        return (lastIndex == totalItemsCount && !isSubmittedGa4Event.element) to if (listState.layoutInfo.visibleItemsInfo.isNotEmpty()) listState.layoutInfo.visibleItemsInfo.last().index else 0
    }
}
