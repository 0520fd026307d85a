package io.drasavia.ui.comment

import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

/**
 * The comment list's orders; each name is the sort code the server takes ("likes", "recent").
 */
enum class CommentSortType(@StringRes val textResId: Int) {
    likes(R.string.comment_sort_likes),
    recent(R.string.comment_sort_recent);

    val text: String
        get() = getToStringFromRes(textResId)
}
