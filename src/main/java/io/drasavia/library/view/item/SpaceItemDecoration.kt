package io.drasavia.library.view.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [horizontal] px between the columns of a grid of [spanCount] columns and [vertical] px
 * between its rows; the outer edges get none.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    private val horizontal: Int = 0,
    private val vertical: Int = 0,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        if (position >= spanCount) outRect.top = vertical
    }
}
