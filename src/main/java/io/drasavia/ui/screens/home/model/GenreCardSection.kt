package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.HomeGenreCard

/**
 * Draws the section as a genre card.
 */
internal object GenreCardSection {
    @Composable operator fun invoke(item: SectionItem) {
        HomeGenreCard(item)
    }
}
