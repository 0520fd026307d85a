/*
 * Saves magazine reading progress. It stores the current pager page and whether the last page was
 * reached, and records a continue-reading scheme for positions in the middle of the chapter.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.MagazineReadData

fun saveMagazineRead(fragment: MagazinePagingViewerMainFragment) {
    // Without a pager there is no position to save, so nothing is written.
    if (fragment.viewPager == null) return

    fragment.viewPager!!.apply {
        // Counts as finished on the last page. For example, with contentLastPageNo 10, a
        // currentItem of 9 or more gives isEnd true.
        val isEnd = currentItem >= fragment.contentLastPageNo - 1
        // The continue scheme changes only past the first page and before the end. Otherwise the
        // previous scheme is kept.
        if (currentItem > 0 && !isEnd) {
            ContentPreference.continueScheme = ContentPreference.createContinueScheme(
                    fragment.contentType,
                    fragment.contentId,
                    fragment.chapterId
                )
        }
        // The database record is written in every case, including on the first and last pages.
        DrasaviaApplication.appDataBase.magazineReadData().insertOrUpdate(
            MagazineReadData(
                userId = UserPreference.getUserId(),
                type = fragment.contentType,
                contentNumber = fragment.contentId,
                languageCode = AppPreference.getLanguageCode(),
                chapterNumber = fragment.chapterId,
                pageNumber = currentItem,
                isEnd = isEnd
            )
        )
    }
}
