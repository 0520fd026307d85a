/*
 * Holds one coin history entry and turns it into display values: sign-prefixed amounts, formatted
 * dates, colors and badges. Whether the entry counts as distributed depends only on its type
 * string, and that choice sets the sign and coin color. The expired flag sets the date text and
 * its color. The Composable variants read theme and string resources, so they must run inside
 * composition; the Text-suffixed variants build their strings through non-Compose helpers. Dates
 * are formatted with the app locale and store settings read at each call.
 */
package io.drasavia.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.getCoins
import io.drasavia.utils.compose.getCoinsFormatCompose

import java.util.Date

data class CoinHistoryItem(
    val price: Int,
    val title: String,
    val description: String? = null,
    val createdAt: Date,
    val type: String,
    val expired: Boolean,
    val expireAt: Date? = null,
    val purchased: Int,
    val free: Int
) {
    companion object {
        /**
         * Fixed sample entry whose purchased 1000 plus free 500 equals its price of 1500.
         */
        fun mock() = CoinHistoryItem(
            price = 1500,
            title = "期限付き無償コイン",
            description = "ミッションクリア報酬",
            createdAt = Date(),
            type = "distributed",
            expired = true,
            expireAt = Date(),
            purchased = 1000,
            free = 500
        )
    }

    @Composable
    fun coinColor(): Color {
        return if (isCoinDistributed()) DrasaviaTheme.colors.gray010 else DrasaviaTheme.colors.primary
    }

    @Composable
    fun coinValue(): String {
        // Non-distributed entries negate the price before formatting, so a price of -300 renders
        // as "- " followed by 300 formatted.
        return if (isCoinDistributed()) "+ ${price.getCoinsFormatCompose()}" else "- ${(price * -1).getCoinsFormatCompose()}"
    }

    fun expireDate(): String? {
        return expireAt?.let {
            // The second flag is true only for the kr_drasavia service type; the result is null
            // whenever expireAt is null.
            it.formatDateTime(
                AppPreference.localeCode,
                StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
                StoreInfo.instance.isPocketComics
            )
        }
    }

    @Composable
    fun historyDate(): String {
        val historyDate = createdAt.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
            StoreInfo.instance.isPocketComics
        )

        return if (expired) {
            // Expired entries embed the formatted date as the argument of the expired-label string
            // resource.
            stringResource(id = R.string.coin_history_expired, historyDate)
        } else {
            historyDate
        }
    }

    /**
     * This does the same as coinValue without composition, formatting through getCoins.
     */
    @JvmName("coinValue")
    fun coinValueText(): String = if (isCoinDistributed()) "+ ${getCoins(price)}" else "- ${getCoins(price * -1)}"

    @JvmName("historyDate")
    fun historyDateText(): String {
        val historyDate = createdAt.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
            StoreInfo.instance.isPocketComics
        )
        return if (expired) getStringFromRes(R.string.coin_history_expired, historyDate) else historyDate
    }

    @Composable
    fun historyDateColor(): Color {
        return if (expired) {
            DrasaviaTheme.colors.primary
        } else {
            DrasaviaTheme.colors.gray040
        }
    }


    fun isCoinDistributed() = type == "distributed"


    /**
     * Paid comes before free; when both purchased and free are zero, the list is empty.
     */
    fun badgeInfo(): List<Badge> {
        var paidBadge: Badge? = null
        var freeBadge: Badge? = null

        if (purchased != 0) paidBadge = Badge(R.string.iab_coin_pay, R.drawable.bg_coin_history_badge_item_paid)

        if (free != 0) freeBadge = Badge(R.string.coin_history_badge_free, R.drawable.bg_coin_history_badge_item_free)

        return listOfNotNull(
            paidBadge,
            freeBadge
        )
    }
}
