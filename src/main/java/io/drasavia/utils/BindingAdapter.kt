package io.drasavia.utils

import android.widget.ImageView
import io.drasavia.library.extensions.setVisible

object BindingAdapter {
    @JvmStatic
    fun setDrawAge(imageView: ImageView, restrictedAge: Int?) {
        imageView.setVisible((restrictedAge ?: 0) > 0)
    }
}
