/*
 * TabLayout that reapplies its tab text colours on every attach to a window, color_5D5D5D for
 * unselected tabs and red2 for the selected one. Sizing is left to TabLayout's own measurement.
 */
package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import io.drasavia.R

class ScalableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(
    context, attrs
) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        context?.let {
            setTabTextColors(
                ContextCompat.getColor(it, R.color.color_5D5D5D),
                ContextCompat.getColor(it, R.color.red2),
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Expects child 0 to be a ViewGroup holding the tabs; any other view there would fail the
        // cast.
        val childLayout = getChildAt(0) as ViewGroup
        if (childLayout.childCount > 0) {
            // measuredWidth comes from the previous pass, so on the first measure it is 0 and the
            // width comparison is skipped.
            if (measuredWidth > 0) {
                val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
                if (measuredWidth <= parentWidth) {
                    // Only reads the current mode; the mode itself is left unchanged
                    tabMode
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
