/*
 * Stores a comic reading record for the current user, content, language and chapter in the local
 * database, inserting a new record or updating an existing one.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.ComicReadData

fun saveComicRead(fragment: MagazinePagingViewerMainFragment) {
    // The page is always written as 0f, so no position within the chapter is kept.
    DrasaviaApplication.appDataBase.comicReadDataDao().insertOrUpdate(
        ComicReadData(
            userId = UserPreference.getUserId(),
            contentNumber = fragment.contentId,
            languageCode = AppPreference.getLanguageCode(),
            chapterNumber = fragment.chapterId,
            pageNumber = 0f
        )
    )
}
