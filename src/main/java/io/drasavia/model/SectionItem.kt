/*
 * Holds a section's id, type, title, nullable content type and observable HomeContentItem list.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

import io.drasavia.model.item.HomeContentItem

data class SectionItem(
    var id: Int,
    var type: String,
    var title: String,
    var contentType: String?,
    var contents: ObservableArrayList<HomeContentItem>
)
