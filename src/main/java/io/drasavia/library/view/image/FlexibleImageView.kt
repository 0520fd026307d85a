package io.drasavia.library.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class FlexibleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isFixWidth: Boolean = true
        set(value) {
            field = value
            requestLayout()
        }

    init {
        scaleType = ScaleType.FIT_XY
    }

    fun destroy() {
        setImageDrawable(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val ratio = d.intrinsicHeight.toFloat() / d.intrinsicWidth
        if (isFixWidth) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(width, (width * ratio).toInt())
        } else {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension((height / ratio).toInt(), height)
        }
    }
}
