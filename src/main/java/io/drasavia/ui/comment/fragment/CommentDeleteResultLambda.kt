package io.drasavia.ui.comment.fragment

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CommentsItem
import io.drasavia.model.DefaultModel

/**
 * The comment screen's listener, as the comment list names it.
 */
typealias CommentListener = CommentListFragment.OnCommentListener

internal class CommentDeleteResultLambda(
    val listener: CommentListener,
    val fragment: CommentListFragment,
    val item: CommentsItem
) : Function1<DefaultModel, Unit> {
    /**
     * The item is hidden through hiddenItems rather than removed from currentList. The list is
     * redrawn once for each matching entry.
     */
    override fun invoke(it: DefaultModel) {
        listener.showToast(R.string.msg_delete_success.toStringFromRes)
        fragment.adapter?.currentList?.forEachIndexed { _, commentsItem ->
            if (commentsItem == item) {
                fragment.adapter?.hiddenItems?.add(item)
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
