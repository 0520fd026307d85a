/*
 * Hides the menu and shows progress views; pager visibility is left unchanged.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

/**
 * ストリーミング開始
 */
internal fun MagazineViewerMainFragment.onStreamingStart() {
    mMenuView?.hide(true)
    _binding?.progressPercent?.visibility = View.VISIBLE
    _binding?.progressIndicator?.visibility = View.VISIBLE
}
