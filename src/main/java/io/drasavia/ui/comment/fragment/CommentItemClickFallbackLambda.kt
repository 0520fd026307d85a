/*
 * Takes no response and opens the content page for the clicked comment's content type and id. This
 * is the same screen the detail lambda opens when reading is disabled. It does nothing when the
 * fragment has no activity.
 */
package io.drasavia.ui.comment.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.model.CommentsItem
import io.drasavia.ui.comic.ContentActivity

internal class CommentItemClickFallbackLambda(
    val fragment: CommentListFragment,
    val item: CommentsItem
) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.let {
            it.startActivity(
                Intent(it, ContentActivity::class.java)
                    .putExtras(
                        bundleOf(
                            ContentActivity.INTENT_CONTENT_TYPE to item.contentType,
                            ContentActivity.INTENT_CONTENT_ID to item.contentId
                        )
                    ),
                null
            )
        }
    }
}
