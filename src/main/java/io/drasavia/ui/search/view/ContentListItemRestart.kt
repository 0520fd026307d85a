/*
 * Composable function object that renders ContentListItem for one content item, passing an empty
 * string when keyword is null.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import io.drasavia.model.item.ContentItem

class ContentListItemRestart(
    private val content: ContentItem,
    private val keyword: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { ContentListItem(content, keyword ?: "") }
}
