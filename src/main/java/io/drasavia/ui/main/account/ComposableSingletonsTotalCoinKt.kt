/*
 * Holds one composable lambda that renders TotalCoin with 1,000 coins and a null click handler.
 */
package io.drasavia.ui.main.account

import androidx.compose.runtime.Composable

object ComposableSingletonsTotalCoinKt {
    internal var lambda1: @Composable () -> Unit = {
        TotalCoin(
            totalCoins = 1_000,
            onClickTotalCoins = null
        )
    }
}
