/*
 * Loads the saved reading position for one chapter into a shared FloatRef, so the caller can
 * resume where the user left off. Magazine content reads the stored page from the magazine table,
 * keyed by type as well. Other content reads the scroll position from the comic table. Both
 * lookups use user, content id, chapter id and language. Callers should read
 * scrollPosition.element only after load returns.
 */
package io.drasavia.ui.comic

import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContinueScrollPositionLoader(
    private val scrollPosition: Ref.FloatRef,
    private val content: ContentItem,
    private val activity: ContentActivity,
    private val chapterItem: ChapterItem,
) {
    suspend fun load() {
        // The whole lookup, including the write to the ref, runs on the IO dispatcher, and load
        // suspends until it is done.
        withContext(Dispatchers.IO) {
            scrollPosition.element = if (content.isMagazineContent()) {
                val magazineReadData = DrasaviaApplication.appDataBase.magazineReadData()
                val userId = UserPreference.userId
                val type = content.type
                val contentId = activity.contentId
                val chapterId = chapterItem.id
                val languageCode = AppPreference.languageCode

                magazineReadData.selectPage(
                    userId,
                    type,
                    contentId,
                    chapterId,
                    languageCode
                )
            } else {
                val comicReadDataDao = DrasaviaApplication.appDataBase.comicReadDataDao()
                val userId = UserPreference.userId
                val contentId = activity.contentId
                val chapterId = chapterItem.id
                val languageCode = AppPreference.languageCode

                comicReadDataDao.selectScrollPosition(
                    userId,
                    contentId,
                    chapterId,
                    languageCode
                )
            }
        }
    }
}
