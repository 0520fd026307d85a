package io.drasavia.ui.comment.fragment

import android.widget.Toast
import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CommentsItem
import io.drasavia.model.DefaultModel

internal class CommentMuteResultLambda(
    val fragment: CommentListFragment,
    val item: CommentsItem,
    val target: Long
) : Function1<DefaultModel, Unit> {
    /**
     * This item and the muted writer's other comments in the list are added to hiddenItems, and
     * the whole list is redrawn before the toast.
     */
    override fun invoke(it: DefaultModel) {
        fragment.adapter?.hiddenItems?.add(item)
        fragment.adapter?.let { adapter -> adapter.currentList?.filterTo(adapter.hiddenItems) { comment -> comment?.author?.userId == target } }
        fragment.adapter?.notifyDataSetChanged()
        target.showToast(R.string.msg_mute_success.toStringFromRes, Toast.LENGTH_SHORT)
    }
}
