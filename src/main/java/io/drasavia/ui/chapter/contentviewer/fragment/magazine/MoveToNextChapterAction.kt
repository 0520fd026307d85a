/*
 * A no-argument callable that moves the viewer to the next chapter. It shows a loading overlay,
 * blocks further forward moves, logs a forward click, and asks the hosting ContentViewerActivity
 * to move.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.component.showLoading

internal class MoveToNextChapterAction(private val fragment: MagazinePagingViewerMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().showLoading(6000, true)
        fragment.setAbleMoveToNext(false)
        try {
            nclick(
                NClick.CHAPTER_FORWARD,
                fragment.contentItem?.id,
                fragment.chapterItem?.id,
                fragment.chapterItem?.nextChapterId().toString(),
                fragment.contentItem?.type
            )
            (fragment.requireActivity() as ContentViewerActivity).goToMove(fragment.chapterItem?.nextChapterId()!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the try block whether or not the move threw, so the offset is always
        // reset to 0.
        fragment.setCurrentOffset(0)
    }
}
