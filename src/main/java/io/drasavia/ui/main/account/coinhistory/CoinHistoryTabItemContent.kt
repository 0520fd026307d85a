/*
 * Draws row i of a lazy list by handing items[i] to CoinExpireContent; the scope argument goes
 * unused.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.model.CoinExpireItem
import io.drasavia.ui.main.account.coinhistory.compose.CoinExpireContent

class CoinHistoryTabItemContent(
    private val items: MutableList<CoinExpireItem>
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // i must be below items.size, or this lookup throws.
        val item = items[i]
        CoinExpireContent(item)
    }
}
