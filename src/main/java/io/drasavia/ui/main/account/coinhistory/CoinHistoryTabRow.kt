/*
 * Renders a coin screen with a tab row and a horizontal pager holding one page per CategoriesCoin
 * entry, plus a bottom sheet for choosing a sort type. Tapping a tab scrolls the pager. The
 * pager's current page then drives both the selected tab and the indicator, whose width comes from
 * the measured tab text widths. Each page asks the caller for data through getContent whenever its
 * index or the selected sort type changes. It then shows one of three bodies: the paged full
 * history, a filtered history list or the expiring coin list. The filtered and expiring bodies
 * read the same loadingState and call resetLoadingState after handling an error.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.common.compose.MainEmptyView
import io.drasavia.ui.compose.PagerTabRow
import io.drasavia.ui.compose.TabIndicatorDefaults
import io.drasavia.ui.compose.TabInteractionSource
import io.drasavia.ui.compose.activity.DataUiState
import io.drasavia.ui.compose.activity.DataError
import io.drasavia.ui.compose.activity.DataInProgress
import io.drasavia.ui.compose.activity.DataLoadingState
import io.drasavia.ui.compose.activity.DataSuccess
import io.drasavia.ui.compose.pagerTabIndicatorOffset
import io.drasavia.ui.compose.theme.AppTheme
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortBottomSheet
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortButton
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.getContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Hosts the tab row and the pager, and holds the sort type and sort sheet visibility shared by
 * every page. Changing selectedType here recomposes the pages and restarts their data requests.
 */
@Composable
fun CoinHistoryTabRow(
    categoriesCoin: CategoriesCoin,
    coinsList: ImmutableList<CoinHistoryItem>,
    coinExpireList: ImmutableList<CoinExpireItem>,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    getContent: (Int, CoinSortType) -> Unit,
    loadingState: DataUiState,
    resetLoadingState: () -> Unit
) {
    val density = LocalDensity.current

    // Laid-out width of each tab, used as the indicator width
    val tabWidthList = remember { MutableList(CategoriesCoin.entries.size) { 0.dp } }

    // One page per CategoriesCoin entry, in entry order. Any category other than coin history
    // opens on page 1, so only coin history starts on page 0.
    val pagerState = rememberPagerState(
        initialPage = if (!categoriesCoin.isCoinHistory()) 1 else 0,
        initialPageOffsetFraction = 0f,
        pageCount = { CategoriesCoin.entries.size }
    )

    val coroutineScope = rememberCoroutineScope()
    // Screen width in dp, used to size each tab. For example, a 360dp screen gives tabs of 360 / 2
    // - 20 = 160dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    var selectedType by remember { mutableStateOf(CoinSortType.ALL) }
    var showSortTypeDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = getContext()
        // Falls back to 0 pixels when no context is available.
        val screenWidthPx =
            if (context != null) context.resources.displayMetrics.widthPixels else 0

        PagerTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            tabWidth = screenWidth / 2 - EDGE_PADDING,
            edgePadding = EDGE_PADDING,
            indicator = { tabPositions ->
                TabIndicatorDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                        tabWidthList[pagerState.currentPage]
                    ),
                    color = colorResource(R.color.divider_light)
                )
            },
            screenWidthPx = screenWidthPx,
            divider = {},
            tabs = {
                CategoriesCoin.entries.forEachIndexed { index, category ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // Only the pager is scrolled here. The tab selection and indicator
                                // follow from pagerState.currentPage as it changes.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier.height(48.dp),
                        selectedContentColor = AppTheme.colors.tabSelected,
                        unselectedContentColor = AppTheme.colors.tabUnselected,
                        interactionSource = TabInteractionSource()
                    ) {
                        Text(
                            text = category.name,
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                coordinates.size.let {
                                    // Writes into a plain list rather than snapshot state, so this
                                    // write alone does not trigger recomposition. The new width is
                                    // picked up the next time the indicator lambda runs.
                                    tabWidthList[index] = with(density) {
                                        it.width.toDp()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        )
        // Each page index maps straight to a tab index, so the page content and the tab list stay
        // aligned as long as both iterate CategoriesCoin.entries in order.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            HistoryItemView(
                tabIndex = index,
                selectedType = selectedType,
                coinsList = coinsList,
                coinExpireList = coinExpireList,
                coinPagingItems = coinPagingItems,
                loadingState = loadingState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                getContent = getContent,
                resetLoadingState = resetLoadingState
            ) { showSortTypeDialog = true }
        }
    }
    // Drawn after the Column, outside the pager, so one sheet serves all pages. Picking a sort
    // stores it and closes the sheet. Dismissing only closes it.
    if (showSortTypeDialog) {
        val onSelectSort: (CoinSortType) -> Unit = { sortType ->
            selectedType = sortType
            showSortTypeDialog = false
        }
        val onDismissDialog = {
            showSortTypeDialog = false
        }
        CoinsSortBottomSheet(
            selectedType = selectedType,
            onSortTypeSelected = onSelectSort,
            onDismiss = onDismissDialog
        )
    }
}

/**
 * Chooses the body for one pager page and triggers its data load.
 */
@Composable
private fun HistoryItemView(
    tabIndex: Int,
    selectedType: CoinSortType,
    coinsList: ImmutableList<CoinHistoryItem>,
    coinExpireList: ImmutableList<CoinExpireItem>,
    coinPagingItems: LazyPagingItems<CoinHistoryItem>,
    loadingState: DataUiState,
    modifier: Modifier = Modifier,
    getContent: (Int, CoinSortType) -> Unit,
    resetLoadingState: () -> Unit,
    onClickSortButton: () -> Unit
) {

    // Compares the page index with the enum ordinal, which holds only because pages are laid out
    // in entry order.
    val isCoinHistory = tabIndex == CategoriesCoin.COIN_HISTORY.ordinal
    // Keyed on both values, so getContent runs again when this page's index or the sort type
    // changes, and not on other recompositions.
    LaunchedEffect(
        tabIndex,
        selectedType
    ) {
        getContent(
            tabIndex,
            selectedType
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sort button appears only on the coin history page. The expiring coin page has no
        // sort control.
        if (isCoinHistory) {
            val btnModifier = Modifier
                .padding(top = 20.dp)
            CoinsSortButton(
                selectedType = selectedType,
                modifier = btnModifier,
                onClickType = onClickSortButton
            )
        }
        when {
            (isCoinHistory && selectedType == CoinSortType.ALL) -> {
                // With the ALL sort, the paged source is used instead of coinsList and
                // loadingState.
                CoinHistoryAll(coinPagingItems)
            }

            // Reached only for coin history with a sort type other than ALL.
            isCoinHistory -> {
                CoinHistoryFiltered(
                    loadingState = loadingState,
                    coinsList = coinsList,
                    resetLoadingState = resetLoadingState
                )
            }

            else -> {
                ExpireCoin(
                    loadingState = loadingState,
                    coinExpireList = coinExpireList,
                    resetLoadingState = resetLoadingState
                )
            }
        }
    }
}

/**
 * Shows the whole coin history from the paging source, with a trailing row for load progress or
 * errors.
 */
@Composable
private fun CoinHistoryAll(coinPagingItems: LazyPagingItems<CoinHistoryItem>) {
    // With no loaded items the empty view replaces the list once the first page has loaded. While
    // it loads or after it fails, the list shows the loading or error row below.
    if (coinPagingItems.itemCount == 0 && coinPagingItems.loadState.refresh is LoadState.NotLoading) {
        MainEmptyView(
            R.drawable.img_empty_pass,
            R.string.label_coin_history_empty_message,
            R.string.label_coin_history_empty_guide
        )
    } else {
        LazyColumn(
            modifier = Modifier,
            state = rememberLazyListState(),
            contentPadding = PaddingValues(top = 8.dp),
        ) {
            // Keys rows through the paging items' key helper, so rows keep their identity as pages
            // are added.
            items(
                count = coinPagingItems.itemCount,
                key = coinPagingItems.itemKey()
            ) { index ->
                CoinHistoryListItem(coinPagingItems).invoke(this, index)
            }
            when {
                // Refresh states are checked before append states, so at most one trailing row is
                // added. A failed refresh hides any append status.
                coinPagingItems.loadState.refresh is LoadState.Loading -> {
                    item { LoadingIndicator() }
                }

                coinPagingItems.loadState.refresh is LoadState.Error -> {
                    item {
                        CoinHistoryRefreshError(coinPagingItems).invoke(this)
                    }
                }

                coinPagingItems.loadState.append is LoadState.Loading -> {
                    item { LoadingIndicator() }
                }

                coinPagingItems.loadState.append is LoadState.Error -> {
                    item {
                        CoinHistoryAppendError(coinPagingItems).invoke(this)
                    }
                }
            }
        }
    }
}

/**
 * Shows the sorted or filtered coin history from coinsList, driven by loadingState rather than
 * paging.
 */
@Composable
private fun CoinHistoryFiltered(
    loadingState: DataUiState,
    coinsList: ImmutableList<CoinHistoryItem>,
    resetLoadingState: () -> Unit
) {
    when (loadingState) {
        // Nothing is drawn in the initial loading state, before any request is in flight.
        DataLoadingState -> {
        }

        is DataInProgress -> {
            LoadingIndicator()
        }

        is DataSuccess -> {
            // On success the list comes from the coinsList parameter, not from the state object.
            val data = coinsList
            if (data.isEmpty()) {
                MainEmptyView(
                    R.drawable.img_empty_pass,
                    R.string.label_coin_history_empty_message,
                    R.string.label_coin_history_empty_guide
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(top = 8.dp)
                ) {
                    // Rows carry no keys, so each is identified by its position.
                    items(data.size) {
                        CoinHistoryFilteredItem(data).invoke(this, it)
                    }
                }
            }
        }

        is DataError -> {
            // An empty error message shows no toast.
            // Clears the error state after it has been handled, so the error is not reported
            // again.
            LaunchedEffect(loadingState) {
                loadingState.message.takeIf { it.isNotEmpty() }?.let {
                    showToast(it)
                }
                resetLoadingState()
            }
        }

        else -> {}
    }
}

/**
 * Shows the coins due to expire, using the same loadingState flow as the filtered history.
 */
@Composable
private fun ExpireCoin(
    loadingState: DataUiState,
    coinExpireList: ImmutableList<CoinExpireItem>,
    resetLoadingState: () -> Unit
) {
    when (loadingState) {
        DataLoadingState -> {

        }

        is DataInProgress -> {
            LoadingIndicator()
        }

        is DataSuccess -> {
            val data = coinExpireList
            if (data.isEmpty()) {
                // Uses the expiring-coin empty message with the same image and guide text as the
                // history views.
                MainEmptyView(
                    R.drawable.img_empty_pass,
                    R.string.label_expire_coin_history_empty_message,
                    R.string.label_coin_history_empty_guide
                )
            } else {
                LazyColumn(
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(top = 8.dp)
                ) {
                    items(data.size) {
                        // Builds a mutable copy of the expire entries and renders the row at index
                        // it.
                        CoinHistoryTabItemContent(data.toMutableList()).invoke(this, it)
                    }
                }
            }
        }

        is DataError -> {
            // Keyed on the error value, so each new DataError shows its toast once and is then
            // reset.
            LaunchedEffect(loadingState) {
                loadingState.message.takeIf { it.isNotEmpty() }?.let {
                    showToast(it)
                }
                resetLoadingState()
            }
        }

        else -> {}
    }
}


/**
 * Used both as the tab row's edge padding and as the amount subtracted from each half-screen tab
 * width.
 */
private val EDGE_PADDING = 20.dp


/**
 * Preview with the first category, empty lists, an empty paging flow and the initial loading
 * state. The coin history page therefore shows its empty view once the empty paging data reports
 * loaded.
 */
@Preview(showBackground = true)
@Composable
fun CoinHistoryTabRowPreview() {
    AppTheme {
        CoinHistoryTabRow(
            categoriesCoin = CategoriesCoin.entries.first(),
            coinsList = persistentListOf(),
            coinExpireList = persistentListOf(),
            coinPagingItems = flowOf(PagingData.empty<CoinHistoryItem>()).collectAsLazyPagingItems(),
            getContent = { _, _ -> },
            loadingState = DataLoadingState,
            resetLoadingState = {}
        )
    }
}
