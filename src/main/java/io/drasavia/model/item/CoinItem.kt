package io.drasavia.model.item

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.utils.compose.getCoins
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

    val totalCoinsFormat: String
        get() = getCoins(totalCoins)

    fun purchaseCoinAmount() = SpannableString("${getToStringFromRes(R.string.account_purchased_coins)} ${getCoins(purchasedAmount)}")

    fun freeCoinAmount() = SpannableString("${getToStringFromRes(R.string.account_free_coins)} ${getCoins(freeAmount)}")

    fun getExpireCoinsExplanation(context: Context): String =
        context.getString(R.string.account_with_deadline) + "：" + getCoins(expiringAmount)

    companion object {
        fun mock(): CoinItem = CoinItem(totalCoins = 25, purchasedAmount = 20, freeAmount = 5, expiringAmount = 5)
    }
}
