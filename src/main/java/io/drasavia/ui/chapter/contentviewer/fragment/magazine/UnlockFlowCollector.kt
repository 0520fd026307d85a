/*
 * Acts only on true from the unlock flow. It re-enables forward moves, rebuilds the overscroll
 * effect on the ViewPager2's inner RecyclerView, reapplies overscroll control, and then calls
 * checkUnlockEpisode(false). False values do nothing.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.model.ContentOrientation
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.flow.FlowCollector

internal class UnlockFlowCollector(private val fragment: MagazinePagingViewerMainFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.setAbleMoveToNext(true)
            // The starting page index is 0 when the top-to-bottom viewer preference is on, and 1
            // otherwise.
            val currentPage = if (AppPreference.isMagazineViewerTTB()!!) 0 else 1
            val rv = fragment.viewPager?.getChildAt(0) as RecyclerView
            fragment.mViewPager2OverScrollEffect = ViewPager2OverScrollEffect(
                rv,
                currentPage,
                ContentOrientation.getContentDirection(fragment.mComicViewerViewModel.content.value?.data?.content?.orientation!!)
            )
            fragment.overscrollControl()
            fragment.mComicViewerViewModel.checkUnlockEpisode(false)
        }
    }
}
