package io.drasavia.ui.main.account.viewmodel

import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem

data class CoinHistoryUiState(
    val history: List<CoinHistoryItem> = emptyList(),
    val coins: List<CoinExpireItem> = emptyList(),
) {
    val coinsList get() = history
    val coinExpireList get() = coins
}
