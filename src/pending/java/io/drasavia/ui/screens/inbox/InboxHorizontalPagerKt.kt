package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import io.drasavia.model.LimitCoinCampaign
import v3.CoinList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxHorizontalPager(
    giftLoadingState: UiEvent,
    messageLoadingState: UiEvent,
    gifts: CoinList,
    messages: CoinList,
    campaign: LimitCoinCampaign?,
    pagerState: PagerState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onClickConfirm: (Int, GsonOfferwall, Int) -> Unit,
    onClickWatchAd: (Int?, Boolean?) -> Unit,
    onClickReceive: (Int?, Boolean) -> Unit,
    onClickGetCoin: () -> Unit
) {
    // One state drives both the pull gesture and the custom indicator, so the indicator follows
    // the same pull progress.
    val state = rememberPullToRefreshState()

    // A single refresh callback serves both pages. The spinner shows for as long as isRefreshing
    // is true.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        indicator = {
            PullIndicator.PullIndicator(
                state = state,
                isRefreshing = isRefreshing
            )
        }
    ) {
        // Both pages get their data and loading states at once, so switching pages needs no new
        // parameters.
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
