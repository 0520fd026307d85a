package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollState
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * The paged viewer's over-scroll: overscroll-decor's bounce on the pager's RecyclerView in the
 * pager's orientation (0 vertical, 1 horizontal). The chapter's end lies at the right or the bottom,
 * and at the left in a right-to-left horizontal pager.
 */
class ViewPager2OverScrollEffect(recyclerView: RecyclerView, orientation: Int, direction: Int) {
    private val endIsStartSide = orientation == OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL && direction == View.LAYOUT_DIRECTION_RTL
    val decor: IOverScrollDecor = OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation)

    /** Reports how far the last page is pulled on (0 when none), and that it was let go. */
    fun setOnPullAtEnd(listener: (offset: Float, released: Boolean) -> Unit) {
        val endSide = if (endIsStartSide) IOverScrollState.STATE_DRAG_START_SIDE else IOverScrollState.STATE_DRAG_END_SIDE
        var pulling = false
        decor.setOverScrollStateListener { _, _, newState ->
            if (pulling && newState == IOverScrollState.STATE_BOUNCE_BACK) listener(0f, true)
            pulling = newState == endSide
        }
        decor.setOverScrollUpdateListener { _, state, offset ->
            if (state == endSide) listener(offset, false)
        }
    }
}
