/*
 * Decides which top-bar actions to offer, based on the selected tab and the gift list, and passes
 * null to InboxCenterAlignedTopAppBar for each action that is not available. Both actions are
 * offered only on tab 0.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

@Composable
fun InboxTopAppBarContent(
    onClickGiftHistory: () -> Unit,
    onClickReceiveAll: () -> Unit,
    selectedTabIndex: MutableIntState,
    uiState: InboxUiState
) {
    // This shadows the parameter, so from here on onClickGiftHistory is the nullable choice.
    val onClickGiftHistory =
        if (selectedTabIndex.intValue == 0) {
            onClickGiftHistory
        } else {
            null
        }
    // "Receive all" is only offered on the gift tab while some gift can still be received
    var onClickReceiveAll2: (() -> Unit)? = null
    if (selectedTabIndex.intValue == 0) {
        val state = uiState
        val gifts = state.gifts
        // An empty list skips the scan and leaves the action null. The loop stops at the first
        // match.
        if (gifts !is Collection<*> || !gifts.isEmpty()) {
            for (element in gifts) {
                if (!element.received && GiftItemSet.isReceiveType(element.item)
                ) {
                    onClickReceiveAll2 = onClickReceiveAll
                    break
                }
            }
        }
    }
    InboxCenterAlignedTopAppBar(onClickGiftHistory, onClickReceiveAll2)
}
