/*
 * Holds one composable lambda that renders CoinDetails with CoinItem.mock() and two callbacks that
 * do nothing.
 */
package io.drasavia.ui.main.account

import androidx.compose.runtime.Composable
import io.drasavia.model.item.CoinItem

object ComposableSingletonsCoinDetailsKt {
    internal var lambda1: @Composable () -> Unit = {
        CoinDetails(
            CoinItem.mock(),
            {},
            {}
        )
    }
}
