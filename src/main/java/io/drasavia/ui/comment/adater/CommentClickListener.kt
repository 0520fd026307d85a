package io.drasavia.ui.comment.adater

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import io.drasavia.model.CommentsItem
import io.drasavia.ui.comic.ContentActivity

class CommentClickListener(
    val adapter: CommentPagedAdapter,
    val rootView: View,
    val comment: CommentsItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        rootView.context.startActivity(
            Intent(rootView.context, ContentActivity::class.java).putExtras(
                bundleOf(
                    ContentActivity.INTENT_CONTENT_TYPE to comment.contentType,
                    ContentActivity.INTENT_CONTENT_ID to comment.contentId
                )
            )
        )
    }
}
