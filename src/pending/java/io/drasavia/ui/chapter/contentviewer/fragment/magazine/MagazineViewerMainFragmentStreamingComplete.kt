/*
 * Ends streaming by hiding progress views, showing the menu and revealing the pager.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

/**
 * ストリーミング終了
 */
internal fun MagazineViewerMainFragment.onStreamingComplete() {
    // ストリーミング終了
    _binding?.progressPercent?.visibility = View.GONE
    // Safe calls make this a no-op once the binding is gone.
    _binding?.progressIndicator?.visibility = View.GONE
    mMenuView?.show(true)
    _binding?.pagerLayout?.visibility = View.VISIBLE
}
