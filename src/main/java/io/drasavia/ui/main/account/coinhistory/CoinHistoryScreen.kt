/*
 * Builds the coin history screen: a scaffold with a centered top bar whose back icon calls
 * onClickBack, and a column stacking a coin summary, a thick divider and a tab row. The screen
 * keeps no state of its own. Every list, the paging items, the loading state and the callbacks
 * come from the caller. Apart from coinItem and onClickBack, all of them are handed on to
 * CoinHistoryTabRow. A light/dark preview renders the screen with empty data.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.compose.activity.DataUiState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSummary
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.flowOf

/**
 * Callers own the coin lists, paging items and loading state and must supply getContent, which
 * takes a position and a CoinSortType, plus resetLoadingState. This function only passes these on
 * and wires onClickBack to the navigation icon.
 */
@Composable
fun CoinHistoryScreen(
    categoriesCoin: CategoriesCoin,
    coinItem: CoinItem,
    coinsList: ImmutableList<CoinHistoryItem>,
    coinExpireList: ImmutableList<CoinExpireItem>,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    loadingState: DataUiState,
    getContent: (pos: Int, sort: CoinSortType) -> Unit,
    onClickBack: () -> Unit,
    resetLoadingState: () -> Unit
) {
    // The scaffold's padding is applied to the Column so the content starts below the top bar
    // rather than under it. The background comes from a color resource, not the theme.
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.my_screen_coin_history_title),
                navigationIcon = navigationIcon(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    onClick = { onClickBack() }
                )
            )
        },
        containerColor = colorResource(R.color.white)
    ) { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only coinItem feeds the summary, with 20 dp above and below it.
            CoinsSummary(
                item = coinItem,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
            )
            // An 8 dp divider in the theme's gray080 separates the summary from the tabs.
            HorizontalDivider(
                thickness = 8.dp,
                color = DrasaviaTheme.colors.gray080
            )
            // Receives all seven remaining parameters, so new tab-level data means extending both
            // signatures.
            CoinHistoryTabRow(
                categoriesCoin = categoriesCoin,
                coinsList = coinsList,
                coinExpireList = coinExpireList,
                coinPagingItems = coinPagingItems,
                loadingState = loadingState,
                getContent = getContent,
                resetLoadingState = resetLoadingState
            )
        }
    }
}

/**
 * PreviewLightDark renders this preview in both light and dark mode.
 */
@PreviewLightDark
@Composable
fun CoinHistoryScreenPreview() {
    DrasaviaTheme {
        // Uses a single category id 0, a default CoinItem, empty lists, an empty PagingData flow
        // collected into LazyPagingItems, hidden loading and no-op callbacks.
        CoinHistoryScreen(
            categoriesCoin = CategoriesCoin(
                ids = listOf(0)
            ),
            coinItem = CoinItem(),
            coinsList = persistentListOf(),
            coinExpireList = persistentListOf(),
            coinPagingItems = flowOf(PagingData.empty<CoinHistoryItem>()).collectAsLazyPagingItems(),
            loadingState = DataUiState(visibleLoading = false),
            getContent = { _: Int, _: CoinSortType -> },
            onClickBack = { },
            resetLoadingState = { }
        )
    }
}
