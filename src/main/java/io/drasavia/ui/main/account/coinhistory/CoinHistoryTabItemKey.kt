/*
 * Turns an item-to-key function into an index-to-key function by passing items[index] to it.
 */
package io.drasavia.ui.main.account.coinhistory

import io.drasavia.model.CoinExpireItem

class CoinHistoryTabItemKey(
    private val key: (Any) -> Any,
    private val items: MutableList<CoinExpireItem>
) : ((Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
