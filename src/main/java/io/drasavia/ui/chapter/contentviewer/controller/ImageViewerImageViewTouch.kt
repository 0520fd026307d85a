/*
 * Provides a zoomable image view that limits scaling to between 1x and 2x and passes touch control
 * to the parent container. While the image is at 1x, drags are left to the parent. While zoomed
 * in, the view pans the image itself until it cannot scroll further horizontally, and then it
 * releases the touch back to the parent.
 */
package io.drasavia.ui.chapter.contentviewer.controller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import it.sephiroth.android.library.imagezoom.ImageViewTouch

@StabilityInferred(parameters = 0)
class ImageViewerImageViewTouch : ImageViewTouch {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Keep the parent from intercepting touches while the image is zoomed in
        setOnTouchListener { _, _ ->
            if (scale > 1f)
                parent.requestDisallowInterceptTouchEvent(true)
            else
                parent.requestDisallowInterceptTouchEvent(false)
            // Returning false means the touch still reaches the view's own gesture handling.
            false
        }
        // The image starts fitted to the screen.
        displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
    }

    /**
     * Double-tap zoom and pinch scaling are switched on or off together.
     */
    fun enableZoom(isEnable: Boolean) {
        setDoubleTapEnabled(isEnable)
        setScaleEnabled(isEnable)
    }
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // At 1x there is nothing to pan, so the drag is left to the parent.
        if (scale == 1.0f) return false
        // For a horizontal drag, the negated delta is checked against the image edge. Once the
        // image cannot move further that way, the parent may intercept and take over the swipe.
        if (distanceX != 0f && !canScroll((-distanceX).toInt())) {
            parent.requestDisallowInterceptTouchEvent(false)
            return false
        }
        parent.requestDisallowInterceptTouchEvent(true)
        mUserScaled = true
        scrollBy(-distanceX, -distanceY)
        invalidate()
        return true
    }

    /**
     * Together with getMinScale, this keeps zoom within 1x to 2x.
     */
    override fun getMaxScale(): Float {
        return 2f
    }

    override fun getMinScale(): Float {
        return 1f
    }
}
