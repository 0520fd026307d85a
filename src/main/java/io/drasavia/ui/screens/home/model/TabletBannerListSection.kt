/*
 * Callable singleton forwarding a SectionItem to HomeBannerListItem with a second argument of
 * true, its only difference from BannerListSection.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeBannerListItem

/**
 * Renders HomeBannerListItem with true.
 */
internal object TabletBannerListSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeBannerListItem(item, true)
    }
}
