package io.drasavia.ui.main.account.coinhistory

/**
 * [CoinHistoryFilteredKey] maps a list index to the key of the item at that index
 */
class CoinHistoryFilteredKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    /**
     * The index must be within items, and the key lambda receives the item rather than the index.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
