/*
 * Holds a PageItem together with its list of CommentsItem entries.
 */
package io.drasavia.model

data class CommentData(
    var page: PageItem,
    var comments: List<CommentsItem>
)
