/*
 * Holds one section's type strings, title, optional shuffle settings and URLs, its element list
 * and an order value. All fields are mutable, and most have defaults so callers can set them after
 * construction.
 */
package io.drasavia.model.item

data class SectionItem(
    var id: Int,
    var sectionUiType: String? = null,
    var elementUiType: String,
    var sectionDataType: String,
    var title: String,
    var shuffle: Boolean? = null,
    var shuffleGroup: String? = null,
    var additionalText: String? = null,
    var urlScheme: String? = null,
    var urlHttp: String? = null,
    var elements: ArrayList<ElementItem>? = null,
    var isABTestTarget: Boolean = false,
    var isABTestTargetNext: Boolean = false,
    var orderValue: Int = 0
)
