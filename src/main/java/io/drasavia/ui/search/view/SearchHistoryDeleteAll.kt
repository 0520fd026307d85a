/*
 * Clears the whole search history by forwarding to the model's deleteAll.
 */
package io.drasavia.ui.search.view

import io.drasavia.ui.search.model.SearchHistoryModel

internal class SearchHistoryDeleteAll(
    private val searchModel: SearchHistoryModel,
) : Function0<Unit> {
    override fun invoke() {
        searchModel.deleteAll();
    }
}
