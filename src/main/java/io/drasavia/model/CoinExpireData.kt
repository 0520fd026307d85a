package io.drasavia.model

data class CoinExpireData(
    var coins: List<CoinExpireItem>,
)
