package io.drasavia.model

import io.drasavia.library.extensions.formatDate
import io.drasavia.preferences.AppPreference
import java.util.Date

data class CoinExpireItem(
    var amount: Int,
    var title: String,
    var expireAt: Date,
) {
    fun getCoinAmount(): String = amount.toString()

    fun getExpireDate(): String = expireAt.formatDate(AppPreference.localeCode)

    companion object {
        fun mock(): CoinExpireItem = CoinExpireItem(5, "Welcome gift", Date())
    }
}
