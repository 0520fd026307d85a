package io.drasavia.ui.main.account.coinhistory

/**
 * [CoinHistoryFilteredContentType] maps a list index to the content type of the item at that index
 */
class CoinHistoryFilteredContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The index must be within items, and the lambda receives the item rather than the index.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
