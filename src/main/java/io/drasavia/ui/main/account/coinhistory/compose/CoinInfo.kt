/*
 * Renders one coin history entry as a two-column row, with an optional expiry line layered at the
 * bottom-end corner of the enclosing Box. The left column stacks optional badges, a title of up to
 * two lines, an optional description and a date. The right column shows the coin amount and, for
 * distributed entries with both free and purchased coins, the free amount in parentheses. Every
 * string and colour that depends on the entry comes from CoinHistoryItem methods, so this
 * composable only arranges them.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.ComicoTheme
import io.drasavia.R
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.common.compose.BadgeBox
import io.drasavia.ui.compose.theme.ComicoTheme as DrasaviaThemeFn
import io.drasavia.utils.compose.getCoinsFormatCompose

@Composable
fun CoinInfo(
    coinHistoryItem: CoinHistoryItem,
    modifier: Modifier = Modifier
) {

    // IntrinsicSize.Min fixes the Box to the Row's minimum intrinsic height, which gives
    // fillMaxHeight in the right column a bounded height so the coin text can centre against the
    // taller left column.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Row {
            // weight(1f) lets this column take whatever width remains after the right column is
            // measured, so a long title or description ellipsizes instead of pushing the coin
            // amount out of view.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Badges appear only for distributed entries that have at least one badge; with an
                // empty list the whole Row, including its 2dp bottom padding, is skipped.
                if (coinHistoryItem.isCoinDistributed() && coinHistoryItem.badgeInfo().isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(bottom = 2.dp)
                    ) {
                        coinHistoryItem.badgeInfo().forEach { badge ->
                            BadgeBox(
                                label = stringResource(badge.textResId),
                                color = badge.colorResId,
                                shape = RoundedCornerShape(16.dp)
                            )
                        }
                    }
                }

                Text(
                    text = coinHistoryItem.title,
                    color = ComicoTheme.colors.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ComicoTheme.typography.title,
                )

                // A null description drops the text together with its 2dp top padding, so the date
                // sits directly under the title.
                coinHistoryItem.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 2.dp),
                        color = ComicoTheme.colors.description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = ComicoTheme.typography.description
                    )
                }

                Text(
                    text = coinHistoryItem.historyDate(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = coinHistoryItem.historyDateColor(),
                    style = ComicoTheme.typography.date
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = coinHistoryItem.coinValue(),
                    color = coinHistoryItem.coinColor(),
                    textAlign = TextAlign.End,
                    style = ComicoTheme.typography.coin
                )

                // The parenthesised free amount needs both counts to be non-zero; for example,
                // free 5 with purchased 10 shows coinValue() and then the free 5 formatted by
                // getCoinsFormatCompose, while free 0 shows only coinValue().
                if (coinHistoryItem.isCoinDistributed() &&
                    coinHistoryItem.free != 0 &&
                    coinHistoryItem.purchased != 0
                ) {
                    Text(
                        text = "(${coinHistoryItem.free.getCoinsFormatCompose()})",
                        color = ComicoTheme.colors.title,
                        textAlign = TextAlign.End,
                        style = ComicoTheme.typography.coin
                    )
                }
            }
        }
        // Box stacks its children, so the expiry text is drawn over the Row's bottom-end corner
        // rather than below it; a null expireDate adds nothing.
        coinHistoryItem.expireDate()?.let { expireDate ->
            Text(
                text = stringResource(R.string.title_expiration_at_containertext, expireDate),
                modifier = Modifier.align(Alignment.BottomEnd),
                color = ComicoTheme.colors.expire,
                style = ComicoTheme.typography.date
            )
        }
    }
}

@Preview
@Composable
fun CoinInfoPreview() {
    // The aliased theme wrapper is ComicoTheme itself, which supplies the theme the ComicoTheme
    // colour and typography lookups in CoinInfo read.
    DrasaviaThemeFn {
        CoinInfo(
            coinHistoryItem = CoinHistoryItem.mock()
        )
    }
}
