/*
 * Reports the current reading position of a magazine chapter to the server as a portrait page
 * index. Trial readings are skipped.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendIgnoreErrorMessage

fun saveLocator(fragment: MagazinePagingViewerMainFragment) {
    try {
        // A null viewPager throws here and ends up in the catch below, so nothing is sent.
        val currentItem = fragment.viewPager!!.currentItem
        val countPage = fragment.epubDatas.countRealPage
        val isPortrait = fragment.epubDatas.isPortrait
        var currentPage = fragment.mCurrentPage
        // In landscape, the current index is mapped to the matching portrait index, so the server
        // always receives a portrait-based position.
        if (!fragment.epubDatas.isPortrait) {
            currentPage = fragment.epubDatas.getLsIndexToPtIndex(fragment.mCurrentPage)
        }
        trace("### getLsIndexToPtIndex: $currentPage")
        if (!fragment.isTrial) {
            val page = 0
            // The page index is sent as both progression values. The text fields are sent empty
            // and page is sent as 0.
            val progression = currentPage.toDouble()
            sendIgnoreErrorMessage(
                Api.service.postReadChapterLocator(
                    fragment.contentType,
                    fragment.contentId,
                    fragment.chapterId, "", "",
                    "", "", page, progression, progression
                )
            )
        }
    } catch (e2: java.lang.Exception) {
        // Any exception is printed and swallowed, so the caller is not interrupted.
        e2.printStackTrace()
    }
}
