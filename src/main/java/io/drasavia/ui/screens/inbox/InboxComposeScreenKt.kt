/*
 * Builds the inbox screen: a two-page pager, a top bar and a snackbar host inside a Scaffold. The
 * selected tab lives in tabIndexState and in AppPreference. Swiping the pager sends the current
 * page through TabIndexCollector, which updates both. Each tab change re-runs the message and gift
 * fetch effects. Every resume re-checks badges for the current tab.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import io.drasavia.R
import io.drasavia.preferences.AppPreference

/**
 * The screen is stateless toward the caller: all loading and actions go through the given lambdas.
 */
@Composable
fun InboxComposeScreen(
    uiState: InboxUiState,
    bargeGettable: BargeGettable,
    onNavigate: (() -> Unit)?,
    onAction: (() -> Unit)?,
    onRefreshMessage: () -> Unit,
    onRefreshGift: () -> Unit,
    checkBadgeAndLCS: (Int) -> Unit,
    getMessage: () -> Unit,
    getGift: () -> Unit,
    onClickConfirm: (String, Int, String?) -> Unit,
    onClickWatchAd: (String, Int) -> Unit,
    onClickReceive: (String, Int) -> Unit,
    onClickGetCoin: () -> Unit,
    removeAppDriverPopUp: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The pager opens on the stored tab index. Because pageCount is fixed at 2, valid pages are 0
    // and 1.
    val pagerState = rememberPagerState(
        initialPage = AppPreference.getSelectedInboxTabIndex(),
        pageCount = { 2 }
    )
    // This starts from the same stored value as the pager, so the tab bar and the pager agree on
    // the first frame.
    val tabIndexState = remember { mutableIntStateOf(AppPreference.getSelectedInboxTabIndex()) }

    // Keyed on pagerState, so collection starts once. snapshotFlow emits the first page right
    // away, and then emits again only when currentPage changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(TabIndexCollector(checkBadgeAndLCS, tabIndexState))
    }

    // Re-runs only when the tab index changes, so it reads the uiState captured at that moment. A
    // later uiState change alone does not refetch.
    LaunchedEffect(tabIndexState.intValue) {
        fetchMessageOnTabSelected(uiState, getMessage, tabIndexState)
    }

    // This is a separate effect with the same key, so the gift fetch runs in its own coroutine
    // next to the message fetch.
    LaunchedEffect(tabIndexState.intValue) {
        fetchGiftOnTabSelected(uiState, getGift, tabIndexState)
    }

    // Also fires on the first resume after composition, with whatever tab is then stored in
    // tabIndexState.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        checkBadgeAndLCS(tabIndexState.intValue)
    }

    // Scaffold supplies paddingValues, and the content must apply them to avoid drawing under the
    // top bar.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier.height(AppBarHeight)
            ) {
                // The gift-history and receive-all clicks do nothing when onNavigate or onAction
                // is null.
                InboxTopAppBarContent(
                    onClickGiftHistory = { onNavigate?.invoke() },
                    onClickReceiveAll = { onAction?.invoke() },
                    selectedTabIndex = tabIndexState,
                    uiState = uiState
                )
            }
        },
        snackbarHost = {
            GiftSnackbarContent(snackbarHostState)
        },
        containerColor = colorResource(R.color.theme_default)
    ) { paddingValues ->
        InboxComposeScreenContent(
            paddingValues = paddingValues,
            uiState = uiState,
            bargeGettable = bargeGettable,
            pagerState = pagerState,
            onRefreshGift = onRefreshGift,
            onRefreshMessage = onRefreshMessage,
            onClickConfirm = onClickConfirm,
            onClickWatchAd = onClickWatchAd,
            onClickReceive = onClickReceive,
            onClickGetCoin = onClickGetCoin,
            selectedTabIndex = tabIndexState,
            coroutineScope = coroutineScope,
            context = context,
            snackbarHostState = snackbarHostState,
            removeAppDriverPopUp = removeAppDriverPopUp
        )
    }
}
