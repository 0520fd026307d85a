package io.drasavia.ui.chapter.contentviewer.item.magazine

import com.google.android.material.slider.Slider

fun Slider.setDirection(direction: Int) {
    layoutDirection = direction
}
