/*
 * Wraps the inbox pager in a pull-to-refresh container. The caller's isRefreshing flag drives both
 * the indicator and PagerContent. Pulling calls the single onRefresh, whichever page is shown, so
 * the caller decides what to reload. The gift and message lists, their loading states and the
 * campaign are passed to PagerContent unchanged.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxHorizontalPager(
    giftLoadingState: UiEvent,
    messageLoadingState: UiEvent,
    gifts: ImmutableList<GiftItem>,
    messages: ImmutableList<GiftItem>,
    campaign: LimitCoinCampaign?,
    pagerState: PagerState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onClickConfirm: (String, Int, String?) -> Unit,
    onClickWatchAd: (String, Int) -> Unit,
    onClickReceive: (String, Int) -> Unit,
    onClickGetCoin: () -> Unit
) {
    // The pull state is remembered here so the box and the custom indicator share the same drag
    // progress.
    val state = rememberPullToRefreshState()

    // The spinner shows only while the caller's isRefreshing is true. Setting it back to false is
    // up to the caller.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    ) {
        // The same isRefreshing value is passed down, so page content can react to a refresh in
        // progress.
        PagerContent(
            pagerState = pagerState,
            giftLoadingState = giftLoadingState,
            gifts = gifts,
            campaign = campaign,
            onClickConfirm = onClickConfirm,
            onClickWatchAd = onClickWatchAd,
            onClickReceive = onClickReceive,
            onClickGetCoin = onClickGetCoin,
            isRefreshing = isRefreshing,
            messageLoadingState = messageLoadingState,
            messages = messages
        )
    }
}
