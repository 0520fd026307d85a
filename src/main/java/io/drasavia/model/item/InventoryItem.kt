/*
 * Holds a user's free reads, ad rentals, tickets, coins and subscription-rental flag; the count
 * getters report their value as a GA4 user property on every read.
 */
package io.drasavia.model.item

import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.library.extensions.getFormatSupportCount

class InventoryItem(
    var readForFree: ReadForFree?,
    var rentWithAdvertisement: RentWithAdvertisement?,
    var ticket: TicketItem,
    var coin: CoinItem,
    var rentWithSubscribe: Boolean?
) {
    /**
     * apply returns totalCoins unchanged, so the reporting is only a side effect that repeats each
     * time this property is read.
     */
    val countOfCoins: Int
        get() = coin.totalCoins.apply {
            ga4UserProperty(
                Ga4Property.COUNT_OF_COINS,
                this.toString()
            )
        }

    /**
     * This reports coins too, since it goes through countOfCoins.
     */
    val countOfFormatCoins: String
        get() = countOfCoins.getFormatSupportCount()

    /**
     * Same pattern as countOfCoins: the ticket amount, or 0 as fallback, is reported under
     * COUNT_OF_TICKETS and then returned.
     */
    val countOfTickets: Int
        get() = (ticket?.amount ?: 0).apply {
            ga4UserProperty(
                Ga4Property.COUNT_OF_TICKETS,
                this.toString()
            )
        }
}
