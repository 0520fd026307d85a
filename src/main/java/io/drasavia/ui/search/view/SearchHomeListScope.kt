/*
 * Adds one lazy list item per home section, and each item is rendered by a SearchHomeListItem
 * built from the same model and listener.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyListScope
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.HomeSuccessState

class SearchHomeListScope(
    private val model: HomeSuccessState,
    private val searchListener: SearchListener
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A null sections list gives a count of 0, so no rows are added.
        scope.items(
            count = model.data.data.sections?.size ?: 0,
            itemContent = { index ->
                SearchHomeListItem(
                    model = model,
                    searchListener = searchListener
                )(this, index)
            }
        )
    }
}
