package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.homeContentItem

/**
 * Same as ContentSection, but passes true as the second argument.
 */
internal object LargeContentSection {
    @Composable operator fun invoke(item: SectionItem) {
        homeContentItem(item, true)
    }
}
