/*
 * Bundles a comic, one chapter, banners and recommendations, and picks out the banner meant for
 * the comic viewer. The private getter filters banners by area string each time it is read, and
 * getComicViewerBanner takes the first match or returns null.
 */
package io.drasavia.model.item

import io.drasavia.model.SectionItem
import java.util.Locale

class DetailDataViewModel(
    var comic: ComicItem,
    var chapter: ChapterItem,
    var banners: List<BannerItem>,
    var recommends: List<SectionItem>
) {
    enum class Area {
        COMIC_VIEWER_BANNER_IMAGE
    }

    /**
     * Rebuilt on every read, so later changes to banners are seen, and the banners keep their list
     * order.
     */
    private val comicViewerBanners: List<BannerItem>
        get() {
            val comicViewerBanners = ArrayList<BannerItem>()
            if (banners != null) {
                for (i in banners) {
                    // Matches against the lowercased enum name "comic_viewer_banner_image", using
                    // the root locale.
                    if (i.area == Area.COMIC_VIEWER_BANNER_IMAGE.name.lowercase(Locale.ROOT)) {
                        comicViewerBanners.add(i)
                    }
                }
            }
            return comicViewerBanners
        }

    fun getComicViewerBanner():BannerItem?{
        val banners = comicViewerBanners
        return if(banners.isNotEmpty()) {
            banners[0]
        }else{
            null
        }
    }
}
