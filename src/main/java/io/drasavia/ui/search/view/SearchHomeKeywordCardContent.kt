/*
 * Composable function object that renders SearchHomeKeywordCard for its stored section and passes
 * the stored SearchListener straight through to the card.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.search.SearchListener

class SearchHomeKeywordCardContent(
    private val searchListener: SearchListener,
    private val section: SectionItem
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeKeywordCard(
            searchListener = searchListener,
            section = section
        )
    }
}
