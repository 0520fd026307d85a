/*
 * Returns the current number of CategoriesCoin entries each time it is invoked.
 */
package io.drasavia.ui.main.account.coinhistory

import io.drasavia.core.CategoriesCoin

object CoinHistoryTabPagerState : (() -> Int) {
    override fun invoke(): Int {
        return CategoriesCoin.entries.size
    }
}
