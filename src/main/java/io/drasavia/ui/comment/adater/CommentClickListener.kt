package io.drasavia.ui.comment.adater

import android.view.View
import androidx.fragment.app.FragmentManager
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.comment.fragment.CommentItemClickDetailLambda
import io.drasavia.ui.comment.fragment.CommentItemClickFallbackLambda
import io.drasavia.ui.comment.fragment.CommentListFragment

/**
 * Tap on a comment row: asks for the comment's chapter, then opens it in the viewer when it can
 * be read, or the title page otherwise (and when the request fails).
 */
class CommentClickListener(
    val adapter: CommentPagedAdapter,
    val rootView: View,
    val comment: CommentsItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = FragmentManager.findFragment<CommentListFragment>(rootView)
        Api.service.getComicView(comment.contentType.orEmpty(), comment.contentId, comment.chapterId, "product")
            .send(CommentItemClickDetailLambda(fragment, comment), CommentItemClickFallbackLambda(fragment, comment))
    }
}
