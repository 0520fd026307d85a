/*
 * Composable row that shows a coin icon and the formatted coin total. When a click handler is
 * supplied, it also adds a trailing arrow and makes the whole row clickable. Colors and typography
 * come from ThemeTokens read through currentComposer, and the preview renders the non-clickable
 * row inside DrasaviaTheme.
 */
package io.drasavia.ui.main.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.ui.compose.theme.ThemeTokens

@Composable
fun TotalCoin(
    totalCoins: Int,
    onClickTotalCoins: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The clickable modifier is added only for a non-null handler, so a display-only row gets no
    // click semantics or press indication.
    val modifier2 = if (onClickTotalCoins != null) {
        modifier.clickable(onClick = onClickTotalCoins)
    } else {
        modifier
    }
    Row(
        modifier = modifier2,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_coin_off),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = ThemeTokens.colors(currentComposer).contentPrimary,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = totalCoins.getCoinsFormatCompose(),
            style = ThemeTokens.typography(currentComposer).coinAmount,
            color = ThemeTokens.colors(currentComposer).contentPrimary
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The arrow appears under the same condition as the clickable modifier, so it shows only
        // when tapping does something.
        if (onClickTotalCoins != null) {
            Icon(
                painter = painterResource(id = R.drawable.bg_arrow_right_gray),
                contentDescription = null,
                tint = ThemeTokens.colors(currentComposer).iconSecondary
            )
        }
    }
}

@Composable
@Preview
fun TotalCoinPreview() = DrasaviaTheme {
    // Leaving out onClickTotalCoins previews the plain variant, with no click and no arrow.
    TotalCoin(
        totalCoins = 12345,
    )
}
