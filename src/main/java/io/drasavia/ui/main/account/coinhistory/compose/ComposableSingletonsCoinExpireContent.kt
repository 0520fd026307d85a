package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.CoinExpireItem

// Sample content built from mock data
internal val coinExpireContentPreview: @Composable () -> Unit =
    @Composable { CoinExpireContent(item = CoinExpireItem.mock()) }
