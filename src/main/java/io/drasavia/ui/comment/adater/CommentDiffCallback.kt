package io.drasavia.ui.comment.adater

import androidx.recyclerview.widget.DiffUtil
import io.drasavia.model.CommentsItem

class CommentDiffCallback : DiffUtil.ItemCallback<CommentsItem>() {
    override fun areItemsTheSame(oldItem: CommentsItem, newItem: CommentsItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CommentsItem, newItem: CommentsItem): Boolean {
        return oldItem == newItem
    }
}
