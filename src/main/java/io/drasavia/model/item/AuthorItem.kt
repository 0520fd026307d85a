/*
 * Holds a mutable author record; role is a free String, and primary defaults to false.
 */
package io.drasavia.model.item

data class AuthorItem(
    var id: Int,
    var name: String,
    var avatarImageUrl: String,
    var role: String,
    var primary: Boolean = false,
)
