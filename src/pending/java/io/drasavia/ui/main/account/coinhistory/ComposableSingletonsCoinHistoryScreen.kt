package io.drasavia.ui.main.account.coinhistory

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.compose.activity.DataSuccess
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.flowOf

/**
 * Composable lambda singletons that render the coin history screen with mock data.
 */
@Suppress("ktlint")
public object ComposableSingletonsCoinHistoryScreen {
    /**
     * Renders the screen with one mock item per list. The paging list comes from a single-item
     * PagingData wrapped in flowOf, so it emits once and never fetches more. All callbacks are
     * no-ops.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CoinHistoryScreen(
            tab = CategoriesCoin.COIN_HISTORY,
            coinItem = CoinItem.mock(),
            itemsHistory = listOf(CoinHistoryItem.mock()).toImmutableList(),
            itemsExpire = listOf(CoinExpireItem.mock()).toImmutableList(),
            pagingItems = flowOf(PagingData.from(listOf(CoinHistoryItem.mock()))).collectAsLazyPagingItems(),
            dataSuccess = DataSuccess(professionalName = "1"),
            onItemClick = { _, _ -> },
            onDateTimeCLick = { },
            onBackClick = { }
        )
    }
}
