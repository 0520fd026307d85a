/*
 * Callable singleton whose invoke renders the given SectionItem by delegating entirely to the
 * HomeBannerKeyvisual composable.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeBannerKeyvisual

internal object KeyvisualBannerSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeBannerKeyvisual(item)
    }
}
