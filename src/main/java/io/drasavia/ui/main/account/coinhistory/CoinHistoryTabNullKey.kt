/*
 * A key function that ignores its argument and always returns null.
 */
package io.drasavia.ui.main.account.coinhistory

object CoinHistoryTabNullKey : ((Any?) -> Nothing?) {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
