package io.drasavia.utils

import android.view.View
import android.widget.ImageView

object BindingAdapter {
    @JvmStatic
    fun setDrawAge(imageView: ImageView, restrictedAge: Int?) {
        imageView.visibility = if ((restrictedAge ?: 0) > 0) View.VISIBLE else View.GONE
    }
}
