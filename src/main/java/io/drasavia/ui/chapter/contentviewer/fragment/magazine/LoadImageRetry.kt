/*
 * Starts a new image load through loadImage, then hides the reload button.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

fun M2ViewerPagerFragment.loadImageRetry(
    reloadBtn: AppCompatImageView
) {
    loadImage()
    reloadBtn.visibility = View.GONE
}
