/*
 * Singleton callable that renders a SectionItem by handing it unchanged to HomeBannerImage.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeBannerImage

internal object BannerImageSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeBannerImage(item)
    }
}
