/*
 * Builder for a LazyListScope that adds one row per paging item. Each row is keyed by the paging
 * item key and drawn through ContentListItem with the keyword, or with an empty string when the
 * keyword is null.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import io.drasavia.model.item.ContentItem

class SearchResultListContent(
    private val contents: LazyPagingItems<ContentItem>,
    private val keyword: String?,
) : (LazyListScope) -> Unit {
        override fun invoke(scope: LazyListScope) {
            // The count covers every item the pager reports. Indexing contents signals access to
            // that position, and a null placeholder slot draws nothing until its data loads.
            scope.items(
                count = contents.itemCount,
                key = contents.itemKey(),
                itemContent = { index ->
                    contents[index]?.let { content ->
                        ContentListItem(
                            content = content,
                            keyword = keyword ?: ""
                        )
                    }
                }
            )
        }
}
