/*
 * Renders an account's coin balance from a single CoinItem: the total on top, then an optional
 * explanatory caption, then a row that splits the balance into purchased and free amounts. Data
 * flows one way from CoinItem into the layout. The two click callbacks are passed down unchanged,
 * to the total and to the deadline link under the free amount. No state is held here, so every
 * recomposition redraws from the current CoinItem.
 */
package io.drasavia.ui.main.account

import preview.BooleanPreviewParameterProvider
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.ui.compose.theme.appColors
import io.drasavia.ui.compose.theme.appTypography

/**
 * The caller's modifier is applied only to the outer column, and children start from a fresh
 * Modifier, so caller padding or sizing never leaks into the inner items.
 */
@Composable
fun CoinDetails(
    coinItem: CoinItem,
    onClickTotalCoins: () -> Unit,
    onClickWithinDeadlineCoins: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The total comes first and receives the total-coins callback as is.
        TotalCoin(coinItem.totalCoins, onClickTotalCoins)

        // The spacer sits inside the branch, so when the flag is false there is no stray 8dp gap
        // above the 20dp one.
        if (coinItem.isExpireCoinsExplanation) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.account_available_coin_desc),
                color = appColors().descriptionText,
                textAlign = TextAlign.Center,
                style = appTypography().caption,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // IntrinsicSize.Min makes the row only as tall as its tallest child, which is usually the
        // free-coins column with its extra link line. The divider's fillMaxHeight then matches
        // that height instead of growing to the full space available.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both items take weight 1f, so the two halves split the width equally whatever the
            // length of the numbers.
            CoinDetailsItem(
                labelResId = R.string.account_purchased_coins,
                coins = coinItem.purchasedAmount,
                modifier = Modifier.weight(1f),
            )

            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                color = DrasaviaTheme.colors.gray070,
            )

            // Passing a non-null coinsWithDeadline is what turns on the link row for this item.
            // The text is the deadline label, then a full-width colon, then the formatted expiring
            // amount, for example label + "：" + the formatted form of 300.
            CoinDetailsItem(
                labelResId = R.string.account_free_coins,
                coins = coinItem.freeAmount,
                modifier = Modifier.weight(1f),
                coinsWithDeadline = stringResource(R.string.account_with_deadline) +
                    "：" + coinItem.expiringAmount.getCoinsFormatCompose(),
                onClickDeadlineCoins = onClickWithinDeadlineCoins,
            )
        }
    }
}

/**
 * Stacks the label over the formatted amount. A deadline row is added only when its text is
 * supplied, and the callback defaults to a no-op so the purchased item needs no handler.
 */
@Composable
private fun CoinDetailsItem(
    @StringRes labelResId: Int,
    coins: Int,
    modifier: Modifier = Modifier,
    coinsWithDeadline: String? = null,
    onClickDeadlineCoins: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 显示标签文本
        Text(
            text = stringResource(labelResId),
            color = appColors().primaryText,
            style = appTypography().label,
        )

        // 显示金币数量，使用格式化工具
        Text(
            text = coins.getCoinsFormatCompose(),
            color = appColors().primaryText,
            style = appTypography().amount,
        )

        // Only null hides the row; an empty string would still draw a clickable arrow.
        if (coinsWithDeadline != null) {
            // The click target is the whole row, so tapping the text or the arrow fires the same
            // callback.
            Row(
                modifier = Modifier.clickable { onClickDeadlineCoins() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = coinsWithDeadline,
                    color = appColors().linkText,
                    style = appTypography().link.copy(lineHeight = 16.sp),
                )
                // The arrow has no content description because the text next to it already carries
                // the meaning for accessibility.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_gray),
                    modifier = Modifier.size(14.dp),
                    tint = appColors().iconTint,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * The preview is rendered once for each Boolean supplied by the provider, inside the app theme on
 * a full-size background.
 */
@Preview
@Composable
fun CoinDetailsPreview(@PreviewParameter(BooleanPreviewParameterProvider::class) isCoinExpireSoon: Boolean) {
    io.drasavia.ui.compose.theme.DrasaviaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalDrasaviaColors.current.tmpBackground),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
