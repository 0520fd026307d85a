package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState

suspend fun fetchGiftOnTabSelected(
    uiState: InboxUiState,
    getGift: () -> Unit,
    selectedTabIndex: MutableIntState
) {
    // Gifts load only on tab 0 while giftState is IdleState.
    if (selectedTabIndex.intValue == 0 &&
        uiState.giftState == IdleState
    ) {
        getGift()
    }
}
