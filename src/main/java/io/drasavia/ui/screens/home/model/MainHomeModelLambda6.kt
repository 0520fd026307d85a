package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeBannerListItem

/**
 * Renders HomeBannerListItem with true; same call as MainHomeModelLambda10.
 */
internal object MainHomeModelLambda6 {
    @Composable operator fun invoke(item: SectionItem) {
        HomeBannerListItem(item, true)
    }
}
