/*
 * Groups the home response parts, each of which may be null: top banner, menu, sections, popups,
 * SNS accounts and daily rewards. getMenuItem returns menu unchanged.
 */
package io.drasavia.model

import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.MenuItem
import io.drasavia.model.item.SectionItem

data class HomeData(
    var topBanner: TopBanner?,
    var menu: MenuItem?,
    var sections: List<SectionItem>?,
    var popups: List<BannerItem>?,
    var officialSNSAccounts: List<HomeSnsItem>?,
    var rewards: DailyRewardsData?
) {
    fun getMenuItem(): MenuItem? = menu
}
