package io.drasavia.ui.search.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.search.SearchListener
import io.drasavia.utils.openScheme

internal fun catalogItemClick(element: ElementItem, context: Context): (String) -> Unit = {
    context.openScheme(element.urlScheme)
}

internal fun keywordItemClick(
    element: ElementItem,
    searchKeyword: MutableState<String>,
    recommend: String,
    searchListener: SearchListener
): (String) -> Unit = {
    searchKeyword.value = recommend
    searchListener.onSearch()
}

internal suspend fun searchHomeEffect(scroll: LazyListState, manager: FocusManager) {
    snapshotFlow { scroll.isScrollInProgress }.collect { scrolling ->
        if (scrolling) manager.clearFocus()
    }
}
