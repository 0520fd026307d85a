package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.main.account.TotalCoin
import io.drasavia.utils.compose.getCoinsFormatCompose

@Composable
fun CoinsSummary(
    item: CoinItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TotalCoin(totalCoins = item.totalCoins)
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.account_purchased_coins) + " " + item.purchasedAmount.getCoinsFormatCompose(),
                color = colorResource(R.color.text_gray_v2)
            )
            Text(
                text = stringResource(R.string.account_free_coins) + " " + item.freeAmount.getCoinsFormatCompose(),
                color = colorResource(R.color.text_gray_v2)
            )
        }
    }
}
