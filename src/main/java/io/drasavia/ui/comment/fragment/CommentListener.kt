package io.drasavia.ui.comment.fragment

import android.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.databinding.ItemCommentListAppbarBinding
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comment.CommentSortType

/**
 * The comment list's listener: sorts the list, and likes, deletes, mutes and reports the comment
 * of a tapped row through the server.
 */
class CommentListener(val fragment: CommentListFragment) : CommentListFragment.OnCommentListener {

    override fun onSortClick(view: View) {
        val types = CommentSortType.values()
        AlertDialog.Builder(view.context)
            .setItems(types.map { it.text }.toTypedArray()) { _, which ->
                ContentPreference.currentSortCode = types[which].name
                DataBindingUtil.findBinding<ItemCommentListAppbarBinding>(view)?.viewModel?.sortText?.value = types[which].text
                fragment.reload()
            }
            .show()
    }

    override fun onLikeClick(item: CommentsItem, position: Int) {
        // A comment is liked once; the row counts the like without a reload.
        if (item.reaction.liked) return
        Api.service.postLikeComment(item.contentType.orEmpty(), item.id).send {
            fragment.adapter?.notifyItemChanged(position, "update_likes" to true)
        }
    }

    override fun onDeleteClick(item: CommentsItem, position: Int) {
        Api.service.deleteComment(item.contentType.orEmpty(), item.id).send(CommentDeleteResultLambda(this, fragment, item))
    }

    override fun onMuteClick(item: CommentsItem, position: Int) {
        val userId = item.author?.userId ?: return
        Api.service.postMuteCommentUser(userId.toString()).send(CommentMuteResultLambda(fragment, item, userId))
    }

    override fun onReportClick(item: CommentsItem, position: Int) {
        EmptyActivity.start(
            fragment.activity,
            bundleOf(
                "contentType" to item.contentType,
                "commentId" to item.id,
                "position" to position,
                EmptyActivity.FRAGMENT to CommentReportFragment::class.java.canonicalName
            )
        )
    }
}
