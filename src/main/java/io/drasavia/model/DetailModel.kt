package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ComicItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem

data class DetailModel(
    override var result: Result,
    var data: DetailData
) : BaseResponse() {
    var isTrial: Boolean = false
    @JvmName("trial")
    fun isTrial() = isTrial
    var isLastReadChapter: Boolean = false
    var confirmedScrollPosition: Float = 0f
    val scrollPosition: Float
        get() = confirmedScrollPosition
}

data class DetailData(
    var comic: ComicItem,
    var content: ContentItem,
    var chapter: ChapterItem,
    var banners: List<BannerItem>?,
    var recommends: List<SectionItem>?,
    var marketing: MarketingItem
) {
    val comicViewerBanners: List<BannerItem>
        get() = banners?.filter { it.area == "comic_viewer_banner_image" } ?: emptyList()

    val comicViewerBanner: BannerItem?
        get() = comicViewerBanners.firstOrNull()
}

data class MarketingItem(
    var isFirstRead: Boolean = false
)
