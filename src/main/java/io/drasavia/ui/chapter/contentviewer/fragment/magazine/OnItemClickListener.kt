package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

fun interface OnItemClickListener<T> {
    fun onItemClicked(view: View, item: T?, position: Int)
}
