/*
 * Keeps the listener and model for SearchHistoryView and renders it when invoked, so it can be
 * passed as a composable lambda.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.SearchHistoryModel

internal class SearchHistoryViewRestart(
    private val searchListener: SearchListener,
    private val searchModel: SearchHistoryModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchHistoryView(searchListener, searchModel);
    }
}
