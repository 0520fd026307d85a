/*
 * Callable singleton that renders a SectionItem through HomeContentGridSection with 3 as its
 * second argument; TwoRowContentGridSection passes 2.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeContentGridSection

internal object ThreeRowContentGridSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeContentGridSection(item, 3)
    }
}
