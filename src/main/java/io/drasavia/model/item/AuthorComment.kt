/*
 * Pairs an author with an optional comment, which may be null.
 */
package io.drasavia.model.item

data class AuthorComment(
    /** 著者 */
    var author: AuthorItem,
    /** 著者のコメント */
    var comment: String?,
)
