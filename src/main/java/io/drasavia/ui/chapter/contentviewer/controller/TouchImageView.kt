package io.drasavia.ui.chapter.contentviewer.controller

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class TouchImageView(context: Context, attrs: AttributeSet) : ImageViewTouch(context, attrs) {

    interface TapListener {
        fun onSingleTapConfirmed(event: MotionEvent?)
        fun onDoubleTapConfirmed(event: MotionEvent?): Boolean
    }

    private var tapListener: TapListener? = null

    val isZoomed: Boolean
        get() = scale > minScale

    @JvmName("zoomed")
    fun isZoomed() = isZoomed

    fun setTabListener(listener: TapListener) {
        tapListener = listener
    }

    fun resetZoom() {
        zoomTo(minScale, 200L)
    }

    override fun getGestureListener(): GestureDetector.OnGestureListener = TapGestureListener()

    inner class TapGestureListener : GestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.onSingleTapConfirmed(e)
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (tapListener?.onDoubleTapConfirmed(e) == true) return true
            return super.onDoubleTap(e)
        }
    }
}
