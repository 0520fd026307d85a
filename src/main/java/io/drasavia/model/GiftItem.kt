/*
 * Holds one gift entry and derives its display text: a received date formatted for the stored
 * locale, and an expiry label built from string and color resources. findGiftItem maps the item
 * code onto a GiftItemSet entry. onClick opens the gift's URL scheme.
 */
package io.drasavia.model

import android.content.Context

import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.library.extensions.getHexCode6
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme

import java.util.Date

data class GiftItem(
    var id: Int,
    var distributionType: String,
    var item: String,
    var rewardValue: Int?,
    var title: String,
    var description: String,
    var urlScheme: String?,
    var imageUrl: String,
    var received: Boolean,
    var receivedAt: Date?,
    var expireRemained: Long,
) {

    /**
     * Computed once at construction, so later changes to received or receivedAt do not update it.
     * It is null when the gift is not received or has no date.
     */
    val giftReceivedDate: String? =
        if (received) {
            receivedAt?.let {
                it.formatDateTime(
                    AppPreference.localeCode,
                    StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia
                )
            }
        } else {
            null
        }

    /**
     * The lowercased entry name is compared to item exactly, so this returns null unless item is
     * already lowercase.
     */
    fun findGiftItem() = GiftItemSet.entries.firstOrNull { it.name.lowercase() == item }

    fun expireTime(context: Context): String {
        val time = getQuantityTime(context, expireRemained)
        // Zero remaining time skips the duration and shows the expire-soon text in the same red as
        // the short-duration case.
        return if (expireRemained == 0L) {
            context.getString(R.string.text_expire,
                getHexCode6(R.color.redCC1818), getToStringFromRes(R.string.text_expire_soon)
            )
        } else {
            var timeNotEmpty = time
            // An empty duration string falls back to "1" plus the localized minute word, so the
            // label never shows a blank time.
            if (time.isEmpty()) timeNotEmpty = "1 " + getToStringFromRes(R.string.text_minute)
            // Durations that contain the localized day word get the other color resource. Shorter
            // ones keep the expire-soon color.
            if (timeNotEmpty.contains(getToStringFromRes(R.string.text_day))) {
                context.getString(R.string.text_expire,
                    getHexCode6(R.color.redCC18F),
                    context.getString(R.string.text_expire_within, timeNotEmpty)
                )
            } else {
                context.getString(R.string.text_expire,
                    getHexCode6(R.color.redCC1818),
                    context.getString(R.string.text_expire_within, timeNotEmpty)
                )
            }
        }
    }

    fun onClick(context: Context) = context.openScheme(urlScheme)
}
