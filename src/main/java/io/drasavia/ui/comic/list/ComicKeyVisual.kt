/*
 * A self-contained view that inflates the key-visual layout into itself when it is constructed and
 * sizes the image from the screen width. setContent then applies the comic's theme colour to the
 * background and loads its key-visual thumbnail. setImage remembers the last URL it was given, so
 * rebinding the same comic does not start a new image load.
 */
package io.drasavia.ui.comic.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import io.drasavia.R
import io.drasavia.databinding.ItemKeyvisualBinding
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.item.ComicItem
import io.drasavia.utils.load

class ComicKeyVisual(
    context: Context
) : RelativeLayout(context) {
    /**
     * Holds the last URL passed to load, which lets repeated setImage calls with that URL be
     * skipped.
     */
    private var tempUrl = ""
    lateinit var binding: ItemKeyvisualBinding

    init {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Attaching to this view makes the inflated layout its child, and binding is set here at
        // construction before any setContent call can use it.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_keyvisual,
            this,
            true
        ) as ItemKeyvisualBinding

        // key visual is 60% of the screen width with a 224:168 aspect ratio
        val dm = context.resources.displayMetrics
        val expectedWidth = dm.widthPixels * 0.6
        // On a screen 1080 pixels wide, the width is 648 and the height is 168 × 648 / 224 = 486.
        val expectedHeight = 168 * expectedWidth / 224

        findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).layoutParams.width = expectedWidth.toInt()
        findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).layoutParams.height = expectedHeight.toInt()
    }

    fun setColor(colorIndex: Int) {
        findViewById<View>(R.id.chapter_keyvisual_bg).setBackgroundColor(colorIndex)
    }

    fun setContent(comic: ComicItem) {
        if (binding.root != null) {
            setColor(comic.themeColorValue)
            setImage(comic.thumbnailKeyvisual)
        }

        binding?.data = comic
    }

    fun setImage(url: String) {
        // The image is reloaded only when the URL changes; a repeat call with the same URL leaves
        // the current image in place.
        if (tempUrl != url) {
            tempUrl = url
            findViewById<FlexibleImageView>(R.id.chapter_keyvisual_image).load(url)
        }
    }
}
