/*
 * Describes a banner section by id, two UI type strings and a title, with optional extra text,
 * content width and height, and an observable list of elements.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList
import io.drasavia.model.item.ElementItem

data class TopBanner
    (var id: Int,
     var sectionUiType: String,
     var elementUiType: String,
     var title: String,
     var additionalText: String?,
     var contentWidth: Int?,
     var contentHeight: Int?,
     var elements: ObservableArrayList<ElementItem>?)
