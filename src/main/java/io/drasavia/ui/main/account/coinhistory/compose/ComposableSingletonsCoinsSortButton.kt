package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable

// Sample sort button with a no-op click handler
internal val coinsSortButtonPreview: @Composable () -> Unit =
    @Composable { CoinsSortButton(selectedType = CoinSortType.ALL, onClickType = {}) }
