package io.drasavia.model.item

data class CoinItem(
    var totalCoins: Int = 0,
    var purchasedAmount: Int = 0,
    var freeAmount: Int = 0,
    var expiringAmount: Int = 0,
) {
    val isExpireCoinsExplanation: Boolean
        get() = expiringAmount > 0

    companion object {
        fun mock(): CoinItem = CoinItem(totalCoins = 25, purchasedAmount = 20, freeAmount = 5, expiringAmount = 5)
    }
}
