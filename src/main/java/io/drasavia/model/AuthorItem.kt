/*
 * Mutable record of an author's numeric id, nickname and profile image URL.
 */
package io.drasavia.model

data class AuthorItem(
        var userId: Long,
        var nickname: String,
        var profileImageUrl: String
)
