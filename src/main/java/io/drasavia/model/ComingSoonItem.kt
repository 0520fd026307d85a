package io.drasavia.model

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.item.ContentItem
import io.drasavia.utils.getQuantityTime

data class ComingSoonItem(
    var content: ContentItem,
    var hasTrial: Boolean,
    var trialChapterId: Int,
    var publicationRemained: Long,
    var notification: Boolean,
    var commentEnabled: Boolean,
    var totalComments: Int
) {
    /**
     * Remaining time until publication as display text.
     * Returns "公開済" once nothing remains, and "1 " plus the unit text
     * when the formatted time comes out empty.
     *
     * @param context Context
     * @return String
     */
    fun publicationRemainedTime(context: Context): String {
        return getQuantityTime(context, publicationRemained).let {
            // The zero check runs before the empty check, so a published item shows "公開済" and
            // never the one-minute fallback, even though the formatted time is still computed.
            if(publicationRemained == 0L) "公開済"
            else if (it.isEmpty()) {
                "1 ${getToStringFromRes(R.string.minute)}"
            } else {
                it
            }
        }
    }
}
