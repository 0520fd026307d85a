package io.drasavia.ui.screens.inbox

import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign

data class InboxUiState(
    val isLoading: Boolean = false,
    val refreshing: Boolean = false,
    val giftState: UiEvent = IdleState,
    val messageState: UiEvent = IdleState,
    val gifts: List<GiftItem> = emptyList(),
    val messages: List<GiftItem> = emptyList(),
    val receiveResult: InboxResult = IdleState,
    val episodeReceiveResult: InboxResult = IdleState,
    val adRewardResult: InboxResult = IdleState,
    val limitCoinCampaign: LimitCoinCampaign? = null,
    val overWallLink: String? = null,
    val viewableImpURL: String? = null,
    val watchAdInfo: LimitCoinCampaign? = null,
    val appDriverReward: LimitCoinCampaign? = null,
    val dialogMessage: String? = null,
)
