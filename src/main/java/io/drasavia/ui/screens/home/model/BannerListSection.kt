/*
 * Invoking the object like a function, BannerListSection(item), forwards the SectionItem to
 * HomeBannerListItem and nothing else.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeBannerListItem

/**
 * Renders HomeBannerListItem with its defaults.
 */
internal object BannerListSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeBannerListItem(item)
    }
}
