/*
 * Holds the last responded comment's id, page number, posted seconds and hasNext flag.
 */
package io.drasavia.model

data class CommentPagingData(
    var lastRespondedCommentId: String = "",
    var lastRespondedPageNumber: Int? = 0,
    var lastRespondedPostedSeconds: Long = 0,
    var hasNext: Boolean = false
)
