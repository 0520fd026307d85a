/*
 * Turns an item-based content-type function into an index-based one by passing items[index] to it.
 */
package io.drasavia.ui.main.account.coinhistory

import io.drasavia.model.CoinExpireItem

class CoinHistoryTabItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: MutableList<CoinExpireItem>
) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
