package io.drasavia.ui.screens.inbox

import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign

data class InboxUiState(
    val isLoading: Boolean = false,
    val refreshing: Boolean = false,
    val giftState: UiEvent = RadioButtonSelectionComposable,
    val messageState: UiEvent = RadioButtonSelectionComposable,
    val gifts: List<GiftItem> = emptyList(),
    val messages: List<GiftItem> = emptyList(),
    val receiveResult: InboxResult = RadioButtonSelectionComposable,
    val episodeReceiveResult: InboxResult = RadioButtonSelectionComposable,
    val adRewardResult: InboxResult = RadioButtonSelectionComposable,
    val limitCoinCampaign: LimitCoinCampaign? = null,
    val overWallLink: String? = null,
    val viewableImpURL: String? = null,
    val watchAdInfo: LimitCoinCampaign? = null,
    val appDriverReward: LimitCoinCampaign? = null,
    val dialogMessage: String? = null,
)
