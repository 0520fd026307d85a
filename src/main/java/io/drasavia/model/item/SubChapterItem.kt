/*
 * Holds one sub-chapter's id, name, thumbnail and trial flag, with free defaulting to true.
 */
package io.drasavia.model.item

data class SubChapterItem(
    var id: Int,
    var name: String,
    var thumbnail: Thumbnail,
    var hasTrial: Boolean,
    var free: Boolean? = true
)
