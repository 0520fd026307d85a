/*
 * Computes spacing around menu list items for a RecyclerView, based on view type and column count.
 * Content positions are shifted past a leading header, so column math counts from the first
 * content cell. Headers get vertical margins only, a single column gets one top gap, and several
 * columns get a top gap plus left and right insets chosen by column.
 */
package io.drasavia.ui.menu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.library.extensions.toPx
import io.drasavia.ui.menu.paging.PagingDefaults

class MenuGridItemDecoration(
    private val compactTop: Boolean,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Starting from an empty rect means any side a branch leaves unset is zero.
        outRect.setEmpty()

        // Views with no adapter position, such as ones being removed, return with no offsets.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val adapter = parent.adapter ?: return
        val type = adapter.getItemViewType(position)
        val firstIndex = adapter.getItemViewType(0)
        // Content positions are counted without a leading header item
        val standarOffset = (if (firstIndex == PagingDefaults.TYPE_HEADER) 1 else 0).let { standardize ->
            position - standardize
        }
        when (type) {
            PagingDefaults.TYPE_HEADER -> {
                outRect.set(
                    0,
                    if (compactTop) 0.toPx else 16.toPx,
                    0,
                    4.toPx,
                )
            }

            else -> {
                when (spanCount) {
                    1 -> {
                        if (standarOffset == 0) {
                            outRect.top = 20.toPx
                        }
                    }

                    else -> {
                        // Spacing of both outer edges and the gaps between columns, divided by three
                        val columnSpacing = ((spanCount - 1) * 14.toPx
                                + 20.toPx * 2) / 3
                        // With spanCount 3 and each toPx value read as its raw number,
                        // columnSpacing is (28 + 40) / 3 = 22 by integer division. That makes
                        // halfSpacing 11 and the inner side of edge cells 22 - 20 = 2.
                        val halfSpacing = columnSpacing / 2
                        val spacingLeftRight = columnSpacing - 20.toPx
                        outRect.top = 16.toPx
                        // Each content cell takes one span, as MenuSpanSizeLookup assigns it. With
                        // a header at 0 and spanCount 3, position 4 gives offset 3 and index 0,
                        // which is the left edge.
                        val indexInRow = standarOffset % spanCount
                        when {
                            indexInRow == 0 -> {
                                outRect.left = 20.toPx
                                outRect.right = spacingLeftRight
                            }

                            indexInRow == spanCount - 1 -> {
                                outRect.left = spacingLeftRight
                                outRect.right = 20.toPx
                            }

                            else -> {
                                outRect.left = halfSpacing
                                outRect.right = halfSpacing
                            }
                        }
                    }
                }
            }
        }
    }
}
