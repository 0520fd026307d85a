/*
 * Click handler for a keyword card element: it logs a SEARCH_CARD click for the element, then puts
 * the stored keyword into the shared state and starts a search.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.search.SearchKeywordListener
import io.drasavia.ui.search.SearchListener

class SearchHomeKeywordClick(
    private val element: ElementItem,
    private val currentKeyword: MutableState<String>,
    private val keyword: String,
    private val searchListener: SearchListener
) : (String) -> Unit {

    override fun invoke(it: String) {
        nclick(
            NClick.SEARCH_CARD,
            pos = "${element.sectionType}&sectionid=${element.sectionId}&id=${element.id}&pos=${element.realOrder}"
        )
        // The keyword is set before onSearch, so the state already holds it when the search
        // starts; searchListener must be a SearchKeywordListener or the cast throws.
        currentKeyword.value = keyword
        (searchListener as SearchKeywordListener).onSearch()
    }
}
