/*
 * Click callback that calls the content item's onClick with the stored context and null.
 */
package io.drasavia.ui.search.view

import android.content.Context
import io.drasavia.model.item.ContentItem

class ContentListItemClick(
    private val context: Context,
    private val content: ContentItem,
) : () -> Unit {
    override fun invoke() { content.onClick(context, null) }
}
