/*
 * Groups one page of content results: page info, optional top banner, and optional contents and
 * sections in data-binding observable lists.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem

data class ContentsData(
    var page: PageItem,
    var contents: ObservableArrayList<ContentItem>?,
    var topBanner: TopBanner?,
    var sections: ObservableArrayList<SectionItem>?
)
