/*
 * Holds the state of one coming-soon chapter detail, including its neighbouring chapters, and
 * turns its remaining publication time into display text with the help of a Context.
 */
package io.drasavia.model.item

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.utils.getQuantityTime
import java.util.Date

/**
 * Every field is a mutable var, and copy() on a data class is shallow, so copies share the same
 * images list and nested objects.
 */
data class ComingSoonDetailItem(
    var id: Int,
    var volumeId: Int,
    var name: String,
    var sort: Int,
    var thumbnail: Thumbnail,
    var publishedAt: Date,
    var activity: ActivityChapter,
    var images: ArrayList<ImageItem>,
    var aborted: Boolean?,
    var check: Boolean,
    var isMagazine: Boolean = false,
    var isEpisode: Boolean = true,
    var isNovel: Boolean = true,
    var isLastReadChapter: Boolean = false,
    var isFirstFromVolume: Boolean = true,
    var isBorderSizeFull: Boolean = true,
    var isListTopChapter: Boolean = false,
    var previousChapter: SubChapterItem?,
    var nextChapter: SubChapterItem?,
    var epub: Epub?,
    var authorComment: AuthorComment,
    var hasTrial: Boolean?,
    var salesConfig: SalesConfig,
    var scrollPosition: Float? = 0f,
    var trialChapterId: Float? = 0f,
    var commentEnabled: Boolean?,
    var totalComments: Int,
    var publicationRemained: Long,
    var notification: Boolean?,
    var keyVisual: KeyVisualItem?,

    ) {
    /**
     * A zero remaining time gives the fixed published label; any other value gives
     * getQuantityTime's text, or the one-unit fallback when that text is empty.
     */
    fun publicationRemainedTime(context: Context): String {
        // This runs before the zero check, so getQuantityTime is called even when
        // publicationRemained is 0L.
        val notify = getQuantityTime(context, publicationRemained)
        return if (publicationRemained == 0L) {
            "公開済"
        } else {
            // Less than one unit left: show "1 " followed by the unit text
            notify.ifEmpty {
                "1 " + getToStringFromRes(R.string.comingsoon_remain_one_day)
            }
        }
    }
}
