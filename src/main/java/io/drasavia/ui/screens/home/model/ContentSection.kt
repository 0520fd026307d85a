/*
 * Callable singleton that forwards a SectionItem to homeContentItem with no second argument,
 * unlike LargeContentSection.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.homeContentItem

internal object ContentSection {
    @Composable operator fun invoke(item: SectionItem) {
        homeContentItem(item)
    }
}
