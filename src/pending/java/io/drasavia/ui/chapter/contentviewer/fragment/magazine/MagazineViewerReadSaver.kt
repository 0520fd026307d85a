/*
 * Persists the viewer's reading position to the app database as an extension of
 * MagazineViewerMainFragment. The fragment's contentType picks the table. magazine_comic content
 * gets a MagazineReadData row keyed by user, type, content, language and chapter. Other content
 * gets a ComicReadData row without the type.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.ContentType
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.ComicReadData
import io.drasavia.utils.database.entity.MagazineReadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the reading position on the IO dispatcher; magazines keep the current page index.
suspend fun MagazineViewerMainFragment.saveReadData() {
    withContext(Dispatchers.IO) {
        try {
            if (ContentType.magazine_comic.code == this@saveReadData.contentType) {
                DrasaviaApplication.appDataBase.magazineReadData().insertOrUpdate(
                    MagazineReadData(
                        UserPreference.getUserId(),
                        this@saveReadData.contentType,
                        this@saveReadData.contentId,
                        AppPreference.languageCode,
                        this@saveReadData.chapterId,
                        viewPager!!.currentItem
                    )
                )
            } else {
                // Non-magazine content passes a fixed 0f as the last value instead of the pager
                // position.
                DrasaviaApplication.appDataBase.comicReadDataDao().insertOrUpdate(
                    ComicReadData(
                        UserPreference.getUserId(),
                        this@saveReadData.contentId,
                        AppPreference.languageCode,
                        this@saveReadData.chapterId, 0f
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, including the one thrown by viewPager!! when
            // the pager is null, so the caller gets no failure signal.
            e.printStackTrace()
        }
    }
}
