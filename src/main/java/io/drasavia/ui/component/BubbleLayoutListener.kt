package io.drasavia.ui.component

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import io.drasavia.library.extensions.delayed
import kotlin.jvm.internal.Ref

/**
 * Once the bubble is measured, lifts it so its bottom meets the anchor's top, e.g. anchor top 800
 * and bubble height 120 give y 680, then reveals it 200 ms later.
 */
class BubbleLayoutListener(
    private val root: View,
    private val x: Ref.IntRef,
    private val y: Ref.IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (root.measuredWidth > 0 && root.measuredHeight > 0) {
            // Removed on the first measured pass so the offset is applied only once.
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            x.element = 0
            y.element -= root.height
            BubblePopup.popupWindow?.update(0, y.element, WRAP_CONTENT, WRAP_CONTENT)
            delayed({ root.visibility = View.VISIBLE }, 200)
        }
    }
}

/**
 * Once the bubble is measured, places it just below the anchor, e.g. anchor top 800 and height 48
 * give y 848, then reveals it 200 ms later.
 */
class BubbleTopLayoutListener(
    private val root: View,
    private val x: Ref.IntRef,
    private val y: Ref.IntRef,
    private val anchorHeight: Ref.IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (root.measuredWidth > 0 && root.measuredHeight > 0) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            x.element = 0
            y.element += anchorHeight.element
            BubblePopup.popupWindow?.update(0, y.element, WRAP_CONTENT, WRAP_CONTENT)
            delayed({ root.visibility = View.VISIBLE }, 200)
        }
    }
}
