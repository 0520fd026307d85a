package io.drasavia.ui.search.view

import androidx.lifecycle.viewModelScope
import io.drasavia.ui.search.model.SearchHistoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Effect body that starts the history load and returns without waiting for it to finish.
 */
internal class SearchHistoryLoad(
    private val searchModel: SearchHistoryModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loaded in the model's own scope so it outlives this effect
        searchModel.viewModelScope.launch {
            searchModel.getHistory();
        }
    }
}
