/*
 * Holds two composable lambdas, each showing one selection display: automatic or fixed.
 */
package io.drasavia.ui.main.account.setting.viewer.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsSelectionDisplay {
    internal var lambda1: @Composable () -> Unit = { AutoSelectionDisplay() }

    internal var lambda2: @Composable () -> Unit = { FixedSelectionDisplay() }
}
