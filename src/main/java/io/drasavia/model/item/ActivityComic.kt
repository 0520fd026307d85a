/*
 * Holds a comic's subscription flag and its last-read chapter id, if any.
 */
package io.drasavia.model.item

data class ActivityComic(
    var subscribed: Boolean,
    var lastReadChapterId: Int?
)
