/*
 * A callback that ignores its image-view argument, starts the fragment's render check and hides
 * the reload button.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class StartLoadBitmapRenderCheck(
    val fragment: M2ViewerPagerFragment,
    private val reloadBtn: AppCompatImageView
) : (AppCompatImageView) -> Unit {
    override fun invoke(it: AppCompatImageView) {
        fragment.startRenderCheck()
        reloadBtn.visibility = View.GONE
    }
}
