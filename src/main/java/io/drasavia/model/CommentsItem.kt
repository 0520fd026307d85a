/*
 * Holds one comment with its author, reaction and the content and chapter it was posted on, and
 * derives display values from it. Helpers match contentType against ContentType codes and status
 * against fixed strings, add a pending like count to totalLikes, and turn postedAt into a locale
 * date or a relative "ago" string.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.item.Thumbnail
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.getQuantityTime
import java.util.Date
import java.util.concurrent.TimeUnit

data class CommentsItem(
    var id: String,
    var comment: String,
    var totalLikes: Int,
    var reaction: ReactionItem,
    var postedAt: Date,
    var author: AuthorItem?,
    var contentType: String?,
    var contentId: Int,
    var contentName: String?,
    var mature: Boolean = false,
    var chapterId: Int,
    var chapterName: String?,
    var chapterThumbnail: Thumbnail?,
    var status: String?,
    var chapterThumbnailAspect: Float?,
) {
    fun isNovelContents() = contentType == ContentType.novel.code || contentType == ContentType.magazine_novel.code
    fun isMagazineContents() = contentType == ContentType.magazine_novel.code || contentType == ContentType.magazine_comic.code || contentType == ContentType.novel.code
    fun isAdminDeleteStatus() = status == "admin_deleted" || status == "reported"
    fun likesValue(addCount: Long = 0L) = (addCount + totalLikes).getFormatViewCount()

    // Posts older than 30 days show the formatted date, newer ones a relative time.
    fun commentedDate(context: Context): String {
        return postedAt?.let { date ->
            val today = Date()
            // Elapsed time in whole seconds; this one value drives both the day cutoff and the
            // relative text.
            val difference = (today.time - date.time) / 1000
            val daysDifference: Int = TimeUnit.DAYS.convert(difference, TimeUnit.SECONDS).toInt()
            // For example, 31 days ago gives 2,678,400 seconds, which is 31 days, over 30, so the
            // date shows; exactly 30 days still shows relative time.
            val daysAgo = if (daysDifference > 30) {
                date.formatDate(AppPreference.localeCode)
            } else {
                // An empty result from the quantity helper falls back to one minute.
                val timeDifference = context.getQuantityTime(difference).ifEmpty {
                    1.toString() + " " + R.string.unit_minute.getToStringFromRes()
                }
                getStringFromRes(R.string.comment_time_ago, timeDifference)
            }
            daysAgo
        } ?: ""
    }

    /**
     * Unformatted form of likesValue, returning the raw sum as a Long.
     */
    fun addLikesValue(addCount: Long = 0L) = addCount + totalLikes
}
