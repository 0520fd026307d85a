/*
 * Composable function object that renders SearchHomeCatalogCard for its stored section on each
 * call.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem

class SearchHomeCatalogCardContent(
    private val section: SectionItem
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeCatalogCard(section)
    }
}
