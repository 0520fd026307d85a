package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.CoinExpireItem

@Composable
fun CoinExpireContent(
    item: CoinExpireItem,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = colorResource(R.color.black),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = stringResource(R.string.title_expiration_at_containertext, item.getExpireDate()),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.fg_error)
                )
            }
            Text(
                text = item.getCoinAmount(),
                modifier = Modifier.padding(start = 12.dp),
                color = colorResource(R.color.black)
            )
        }
        HorizontalDivider(color = colorResource(R.color.border_color))
    }
}
