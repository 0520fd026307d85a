package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import kotlinx.coroutines.flow.FlowCollector

internal class MagazinePagingViewerMainFragmentOnViewCreated91(private val fragment: MagazinePagingViewerMainFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false emission does nothing, so moving to the next chapter is only enabled once the
        // flow emits true.
        if (value) {
            fragment.setAbleMoveToNext(true)
            fragment.overscrollControl()
            fragment.mComicViewerViewModel.checkUnlockEpisode(false)
        }
    }
}
