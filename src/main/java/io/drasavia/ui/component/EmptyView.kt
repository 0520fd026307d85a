package io.drasavia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.library.extensions.setVisible

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply { id = R.id.empty_icon })
            addView(TextView(context).apply { id = R.id.empty_caption; gravity = Gravity.CENTER_HORIZONTAL })
            addView(TextView(context).apply { id = R.id.empty_description; gravity = Gravity.CENTER_HORIZONTAL })
            addView(TextView(context).apply {
                id = R.id.empty_util_time
                setVisible(false)
            })
        })
    }

    fun setEmptyGuide(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes messageId: Int) {
        setEmptyMessage(iconId, titleId, messageId)
    }

    fun setEmptyMessage(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes messageId: Int) {
        findViewById<ImageView>(R.id.empty_icon).setImageResource(iconId)
        findViewById<TextView>(R.id.empty_caption).setText(titleId)
        findViewById<TextView>(R.id.empty_description).setText(messageId)
        setVisible(true)
    }
}
