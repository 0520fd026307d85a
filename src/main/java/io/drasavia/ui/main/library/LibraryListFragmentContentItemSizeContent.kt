/*
 * Wraps homeContentItem for one section as a callable composable object, which libraryContentBasic
 * builds and invokes at once.
 */
package io.drasavia.ui.main.library

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.homeContentItem

class LibraryListFragmentContentItemSizeContent(private val section: SectionItem) {
    @Composable
    operator fun invoke() {
        homeContentItem(section)
    }

}

@Composable
fun libraryContentBasic(section: SectionItem) {
    LibraryListFragmentContentItemSizeContent(section)()
}
