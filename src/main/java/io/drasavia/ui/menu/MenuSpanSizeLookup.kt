/*
 * Makes header items span the full grid width and gives every other item one column, including any
 * position when the adapter is missing.
 */
package io.drasavia.ui.menu

import androidx.recyclerview.widget.GridLayoutManager
import io.drasavia.ui.menu.paging.PagingDefaults

class MenuSpanSizeLookup(
    private val fragment: MenuPagingFragment,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = fragment.binding.recyclerview.adapter?.run {
            getItemViewType(position).takeIf {  type ->
                type == PagingDefaults.TYPE_HEADER
            }
        }
        return type?.let { spanCount } ?: 1
    }
}
