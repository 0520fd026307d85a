/*
 * Renders one row of the paged coin history: it reads the item at the index, then draws its coin
 * info with 20 dp vertical padding and a divider below it.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import io.drasavia.R
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfo

/**
 * [CoinHistoryListItem] row of the paged coin history list; items not loaded yet draw nothing
 */
internal class CoinHistoryListItem(
    private val coinPagingItems: LazyPagingItems<CoinHistoryItem>
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Reading through get rather than peek tells paging this index was accessed, which can
        // start loading further pages.
        coinPagingItems[index]?.let {
            CoinInfo(
                coinHistoryItem = it,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp)
            )

            // Every loaded row gets a divider, the last one included.
            HorizontalDivider(
                color = colorResource(R.color.border_color)
            )
        }
    }
}
