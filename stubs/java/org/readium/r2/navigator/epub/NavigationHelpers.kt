// Stand-in for the Readium 2 sample outline helpers (not served) that the outline sheet and its adapter use.
package org.readium.r2.navigator.epub

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

interface OnItemClickListener<T> {
    fun onItemClicked(view: View, item: T, position: Int)
}

class NavigationDiff : DiffUtil.ItemCallback<Pair<Int, Link>>() {

    override fun areItemsTheSame(oldItem: Pair<Int, Link>, newItem: Pair<Int, Link>): Boolean =
        oldItem.first == newItem.first && oldItem.second == newItem.second

    override fun areContentsTheSame(oldItem: Pair<Int, Link>, newItem: Pair<Int, Link>): Boolean =
        oldItem.first == newItem.first && oldItem.second == newItem.second
}

fun Link.onLinkSelected(): Locator = Locator(href = href, type = type ?: "", title = title)
