package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState

suspend fun fetchMessageOnTabSelected(
    uiState: InboxUiState,
    getMessage: () -> Unit,
    selectedTabIndex: MutableIntState
) {
    // Messages load only on tab 1 while messageState is IdleState.
    if (selectedTabIndex.intValue == 1 &&
        uiState.messageState == IdleState
    ) {
        getMessage()
    }
}
