/*
 * Groups one comic with its banner and popup lists, both BannerItem.
 */
package io.drasavia.model

import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ComicItem

data class ComicData(
    var comic: ComicItem,
    var banners: List<BannerItem>,
    var popups: List<BannerItem>
)
