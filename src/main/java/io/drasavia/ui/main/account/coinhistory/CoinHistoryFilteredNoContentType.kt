/*
 * Gives every item a null content type, whatever it is passed.
 */
package io.drasavia.ui.main.account.coinhistory

object CoinHistoryFilteredNoContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
