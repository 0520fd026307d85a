package io.drasavia.model

import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem

// 작품 양식 unit
data class ContentUnit(
    var content: ContentItem?,
    var banners: List<BannerItem>?,
    var promotions: List<BannerItem>?,
    var popups: List<BannerItem>?,
    var recommends: List<SectionItem>
)
