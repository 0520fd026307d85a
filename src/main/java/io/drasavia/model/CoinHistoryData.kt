package io.drasavia.model

data class CoinHistoryData(
    var history: List<CoinHistoryItem>,
    var page: CoinHistoryPageItem,
)
