package io.drasavia.model.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinItem(
    var totalCoins: Int = 0,
    var purchasedAmount: Int = 0,
    var freeAmount: Int = 0,
    var expiringAmount: Int = 0,
) : Parcelable {
    val isExpireCoinsExplanation: Boolean
        get() = expiringAmount > 0

    companion object {
        fun mock(): CoinItem = CoinItem(totalCoins = 25, purchasedAmount = 20, freeAmount = 5, expiringAmount = 5)
    }
}
