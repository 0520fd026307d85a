package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.CoinHistoryItem

// Sample content built from mock data
internal val coinInfoPreview: @Composable () -> Unit =
    @Composable { CoinInfo(coinHistoryItem = CoinHistoryItem.mock()) }
