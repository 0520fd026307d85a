package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.ui.screens.inbox.gift.GiftContent
import io.drasavia.ui.screens.inbox.message.MessageContent
import kotlinx.collections.immutable.ImmutableList

@Composable
fun PagerContent(
    pagerState: PagerState,
    giftLoadingState: UiEvent,
    gifts: ImmutableList<GiftItem>,
    campaign: LimitCoinCampaign?,
    onClickConfirm: (String, Int, String?) -> Unit,
    onClickWatchAd: (String, Int) -> Unit,
    onClickReceive: (String, Int) -> Unit,
    onClickGetCoin: () -> Unit,
    isRefreshing: Boolean,
    messageLoadingState: UiEvent,
    messages: ImmutableList<GiftItem>
) {
    HorizontalPager(state = pagerState) { page ->
        val loadingState = if (page == 0) giftLoadingState else messageLoadingState
        when {
            loadingState == LoadingState && !isRefreshing -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            loadingState is LoadingErrorState -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = loadingState.errorMessage.orEmpty())
                }
            }

            page == 0 -> {
                GiftContent(
                    gifts = gifts,
                    campaign = campaign,
                    firstGiftCount = gifts.size,
                    onClickConfirm = { gift, _, _ -> onClickConfirm(gift.distributionType, gift.id, gift.urlScheme) },
                    onClickWatchAd = { gift, _ -> onClickWatchAd(gift.distributionType, gift.id) },
                    onClickReceive = { gift, _ -> onClickReceive(gift.distributionType, gift.id) },
                    onClickGetCoin = onClickGetCoin
                )
            }

            else -> {
                MessageContent(messages = messages)
            }
        }
    }
}
