/*
 * Data-binding adapters that pass layout expressions into a CanvasView's background color, image
 * URL and text.
 */
package io.drasavia.library.utils

import android.graphics.Color
import androidx.databinding.BindingAdapter
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.view.widget.CanvasView

object Bindings {
    @BindingAdapter(value = ["app:bindingColor"], requireAll = true)
    @JvmStatic
    fun canvasColor(view: CanvasView, color: String?) {
        // Hex is accepted with or without a leading #, so "FF0000" and "#FF0000" parse alike; null
        // falls back to android.R.color.transparent. CanvasView's setBackgroundColor keeps its
        // rounded shape and stroke.
        view.setBackgroundColor(if (color != null) { if (color.startsWith("#")) Color.parseColor(color) else Color.parseColor("#$color") } else getToColorFromRes(android.R.color.transparent))
    }

    @BindingAdapter(value = ["app:bindingUrl"], requireAll = true)
    @JvmStatic
    fun canvasImage(view: CanvasView, url: String?) {
        // A null url leaves the current image in place.
        url?.let { view.loadImage(it) }
    }

    @BindingAdapter(value = ["app:bindingText", "app:bindingTextColor"], requireAll = true)
    @JvmStatic
    fun canvasText(view: CanvasView, text: String, color: String) {
        view.text = text
    }

    @BindingAdapter(value = ["app:bindingText"], requireAll = true)
    @JvmStatic
    fun canvasText(view: CanvasView, text: String) {
        // Setting text creates and adds the text view if it does not exist yet.
        view.text = text
    }
}
