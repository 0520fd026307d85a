package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.CoinItem

// Sample content built from mock data
internal val coinsSummaryPreview: @Composable () -> Unit =
    @Composable { CoinsSummary(item = CoinItem.mock()) }
