/*
 * Renders a coin history screen with one tab and one pager page per CategoriesCoin entry.
 * MainCoinHistoryView builds the tab row and a HorizontalPager that share a single PagerState, so
 * clicking a tab scrolls the pager and the highlighted tab follows the current page. Each page
 * runs HistoryItemView, which asks the shared CoinHistoryViewModel to load history for that page's
 * category name. It then observes distributedList on page 0 or usedList on any other page and
 * lists the entries with CoinHistoryItemRowView. Label widths measured by each tab's Text are
 * stored in tabWidths and read by the indicator for the current page.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.item.ComponentItem
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.common.compose.ComposeEmptyView
import io.drasavia.ui.compose.ExComposeTabRow
import io.drasavia.ui.compose.TabInteractionSource
import io.drasavia.ui.compose.TabRowDefaults
import io.drasavia.ui.compose.tabIndicatorOffset
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.search.SearchCommonView
import io.drasavia.utils.context

import kotlinx.coroutines.launch

import uistate.CoinHistoryState.CoinHistoryUiState

import io.drasavia.ui.compose.theme.AppTheme

/**
 * Draws one history entry as a fixed 111dp row, with title, optional description and date stacked
 * on the left and the coin value centred on the right.
 */
@Composable
fun CoinHistoryItemRowView(coinHistoryItem: CoinHistoryItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(111.dp)
            .background(colorResource(id = R.color.BackPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) gives the text column all the width the value box leaves over, so long texts
        // ellipsize instead of pushing the value out of the row.
        Column(
            modifier = Modifier
                .weight(1F)
                .height(111.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // weight with fill = false lets each text shrink inside the fixed column height
            // without being stretched to fill it, and maxLines = 1 keeps every text to a single
            // ellipsized line.
            Text(
                text = coinHistoryItem.title,
                color = colorResource(id = R.color.TextNormal),
                style = AppTheme.textStyles.forDensity(LocalDensity.current).titleStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1F, fill = false)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null description skips only the text; the 4dp and 12dp spacers still stand, so the
            // date then sits 16dp below the title.
            coinHistoryItem.description?.let {
                commonTextView(
                    title = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1F, fill = false),
                    color = colorResource(id = R.color.TextSecondary),
                    style = AppTheme.textStyles.forDensity(LocalDensity.current).bodyStyle
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            commonTextView(
                title = coinHistoryItem.historyDate(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1F, fill = false)
                    .wrapContentHeight()
                    .wrapContentWidth(),
                color = colorResource(id = R.color.TextTertiary),
                style = AppTheme.textStyles.forDensity(LocalDensity.current).bodyStyle
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The value box is 101dp tall inside the 111dp row, and both the box and the row centre
        // vertically, so the value lines up with the middle of the text column.
        Box(
            modifier = Modifier.height(101.dp),
            contentAlignment = Alignment.Center,
        ) {

            commonTextView(
                coinHistoryItem.coinValue(),
                color = colorResource(id = R.color.TextNormal),
                style = AppTheme.textStyles.forDensity(LocalDensity.current).valueStyle,
                fontWeight = FontWeight.Bold,
            )

        }
    }

}

@Composable
fun HistoryItemView(coinHistoryViewModel: CoinHistoryViewModel, tabIndex: Int) {
    var isLoading by remember { mutableStateOf(false) }
    // Keyed on Unit, the load runs once while this page stays in composition, not on every
    // recomposition; tabIndex 1, for example, requests CategoriesCoin.values()[1].name.
    LaunchedEffect(key1 = Unit, block = {
        coinHistoryViewModel.getCoinHistory(CategoriesCoin.values()[tabIndex].name)
    })
    // Page 0 reads distributedList and every other page reads usedList, whatever category was
    // requested above.
    val coinHistories =
        if (tabIndex == 0) coinHistoryViewModel.distributedList.observeAsState() else coinHistoryViewModel.usedList.observeAsState()
    // currentUiState belongs to the shared view model, so every composed page reacts to the same
    // state; the loading state draws SearchCommonView above the list or empty view rather than
    // replacing it.
    coinHistoryViewModel.currentUiState.let { uiState ->
        when (uiState) {
            is CoinHistoryUiState.LoadingUiState -> SearchCommonView()
            is CoinHistoryUiState.ErrorUiState -> {
                val code = uiState.code as Int
            }

            is CoinHistoryUiState.ToastUiState -> {
                // Keyed on Unit, the toast is shown once when this branch enters composition, not
                // again on recomposition while the state stays a toast.
                LaunchedEffect(Unit) {
                    showToast(uiState.message)
                }
            }

            else -> {

            }
        }
    }
    // The empty view appears only while the observed value is null; a non-null but empty list
    // renders an empty LazyColumn.
    if (coinHistories.value == null) {
        ComposeEmptyView(
            R.drawable.coin_history_empty,
            if (tabIndex == 0) R.string.coin_title_map_empty else R.string.coin_title_use_empty,
            R.string.empty
        )
    } else {
        coinHistories.value?.let {
            val listState = rememberLazyListState()
            // Each item emits its row and then its divider, and the 8dp spacing falls between
            // items, so it appears after each divider.
            LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(it) { coinHistory ->
                    CoinHistoryItemRowView(coinHistoryItem = coinHistory)
                    Divider(thickness = 1.dp, color = colorResource(id = R.color.Divide))
                }
            }
        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainCoinHistoryView(code: String) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so every page
    // works on the same lists and UI state.
    val coinHistoryViewModel: CoinHistoryViewModel = viewModel()
    // Rebuilt on each recomposition; each item's position is its enum index, so tab order matches
    // CategoriesCoin.values().
    val pagesItems = arrayListOf<ComponentItem>()
    CategoriesCoin.values().forEachIndexed { index, it ->
        pagesItems.add(
            ComponentItem(
                id = it.name,
                label = it.label,
                position = index
            )
        )
    }
    var selectedIndex by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // measured label width of each tab, used to size the indicator
    val tabWidths = remember { mutableStateListOf<Dp>(*(Array(size = pagesItems.size) { 0.dp })) }
    // Opens on page 1 when CategoriesCoin.used.isDistributed(code) returns true and on page 0
    // otherwise.
    val pagerState = rememberPagerState(
        initialPage = if (CategoriesCoin.used.isDistributed(code)) 1 else 0
    )
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.background(color = colorResource(id = R.color.BackPrimary))) {
        // Driving selectedTabIndex from pagerState.currentPage keeps the highlight in step with
        // both swipes and tab clicks; screenWidth falls back to 0 when no context is available.
        ExComposeTabRow(selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            edgePadding = 0.dp,
            divideTickness = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.indicator(modifier = Modifier.tabIndicatorOffset(
                    pagerState,
                    tabPositions,
                    tabWidths[pagerState.currentPage].value,
                ),
                    color = colorResource(id = R.color.Primary),
                )
            },
            screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0,
            onTabSizeChange = {
            }, tabContent = {
                pagesItems.forEachIndexed { index, item ->
                    Tab(selected = pagerState.currentPage == index,
                        onClick = {
                            selectedIndex = index
                            coroutineScope.launch {
                                // scrollToPage is a suspend call, so it runs in the remembered
                                // scope, and it jumps to the page without animating.
                                pagerState.scrollToPage(index)
                            }
                        },
                        modifier = Modifier
                            .height(44.dp)
                            .wrapContentWidth()
                            .padding(
                                horizontal = if (index == 0) 20.dp else 0.dp,
                            )
                            .zIndex(2f),
                        interactionSource = TabInteractionSource(),
                        selectedContentColor = colorResource(id = R.color.TextNormal),
                        unselectedContentColor = colorResource(id = R.color.TextTertiary),
                        content = {
                        Text(
                            text = item.label,
                            onTextLayout = remember(tabWidths, index, density) {
                                { textLayoutResult ->
                                    tabWidths[index] = with(density) {
                                        // The measured width in pixels becomes Dp through the
                                        // current density, so 90px at density 2.0 stores 45.dp;
                                        // remember keyed on list, index and density keeps the same
                                        // callback across recompositions.
                                        textLayoutResult.size.width.toDp()
                                    }
                                }
                            },
                            style = AppTheme.textStyles.forDensity(LocalDensity.current).tabStyle
                        )

                    })
                }
            })

        // pageCount equals the number of categories, so every page index handed to HistoryItemView
        // is a valid index into CategoriesCoin.values().
        HorizontalPager(
            pageCount = pagesItems.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { index ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
            ) {
                // The same view model goes to every page, so pages differ only by the index they
                // pass in.
                HistoryItemView(coinHistoryViewModel, index)
            }

        }
    }
}
