/*
 * Sets the continue button's label based on whether the current chapter is recorded as fully read.
 * The completion flag comes from the magazine or comic read table, keyed by user, content id,
 * chapter id and language. If the chapter is read, the shared lastReadChapterId ref is advanced,
 * so the caller sees the chosen chapter through the refs it passed in. Views are touched after
 * withContext returns, so update must run in a coroutine whose dispatcher may update the UI.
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

internal class ContinueButtonUpdater(
    private val lastReadChapterId: Ref.ObjectRef<Int>,
    private val nextChapterId: Ref.IntRef,
    private val activity: ContentActivity,
    private val nextChapterName: Ref.ObjectRef<String>,
    private val chapterItem: ChapterItem,
    private val content: ContentItem,
) {
    suspend fun update() {
        // The query runs on the IO dispatcher, and execution then resumes on the caller's
        // dispatcher for the view updates.
        val isFinished = withContext(Dispatchers.IO) {
            // Magazine rows are also keyed by content type; comic rows are not.
            if (content.isMagazineContent()) {
                val magazineReadData = DrasaviaApplication.appDataBase.magazineReadData()
                val userId = UserPreference.userId
                val type = content.type
                val contentId = activity.contentId
                val chapterId = chapterItem.id
                val languageCode = AppPreference.languageCode

                magazineReadData.selectReadComplete(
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

                comicReadDataDao.selectReadComplete(
                    userId,
                    contentId,
                    chapterId,
                    languageCode
                )
            }
        }

        // When the chapter is finished, the button points at the next chapter. For example, with
        // next id 6, lastReadChapterId becomes 6 and the label shows the next chapter's name.
        if (isFinished) {
            lastReadChapterId.element = nextChapterId.element
            activity.binding.chapterContinueName.text = nextChapterName.element
        } else {
            // When the chapter is unfinished, lastReadChapterId stays as it was and the current
            // chapter's name is shown.
            activity.binding.chapterContinueName.text = chapterItem.name
        }
    }
}
