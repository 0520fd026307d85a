/*
 * Reads the append error's message and, if it is non-null and non-empty, posts it once from a
 * launched effect keyed on Unit; it lays out no content of its own.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CoinHistoryItem

/**
 * [CoinHistoryAppendError] shows the append error message as a toast
 */
internal class CoinHistoryAppendError(
    private val coinPagingItems: LazyPagingItems<CoinHistoryItem>
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // Callers must add this item only while append is an error; in any other state this cast
        // throws.
        val state = (coinPagingItems.loadState.append as LoadState.Error)
        state.error.message
            ?.takeIf { it.isNotEmpty() }
            ?.let { message ->
                LaunchedEffect(Unit) {
                    showToast(message)
                }
            }
    }
}
