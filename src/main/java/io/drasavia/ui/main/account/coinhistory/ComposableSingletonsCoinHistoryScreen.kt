/*
 * Holds one composable lambda that draws the full CoinHistoryScreen from fixed inputs and handlers
 * that do nothing. Each list input holds exactly one mock item, so the screen can be rendered
 * without any live data.
 */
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
     * The paging items come from a flow that emits a single PagingData page built in memory.
     * collectAsLazyPagingItems is composable, so it must stay inside this lambda body and cannot
     * be hoisted into a plain field.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CoinHistoryScreen(
            categoriesCoin = CategoriesCoin.COIN_HISTORY,
            coinItem = CoinItem.mock(),
            coinsList = listOf(CoinHistoryItem.mock()).toImmutableList(),
            coinExpireList = listOf(CoinExpireItem.mock()).toImmutableList(),
            coinPagingItems = flowOf(PagingData.from(listOf(CoinHistoryItem.mock()))).collectAsLazyPagingItems(),
            loadingState = DataSuccess(data = "1"),
            getContent = { _, _ -> },
            onClickBack = { },
            resetLoadingState = { }
        )
    }
}
