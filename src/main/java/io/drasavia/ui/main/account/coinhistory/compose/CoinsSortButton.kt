/*
 * Draws a rounded, bordered button with a filter icon beside the label of the currently selected
 * coin sort type, and reports taps through a callback. The caller owns the selection: the button
 * only reads selectedType to pick its string resource, and onClickType takes no argument. Picking
 * a new type therefore happens elsewhere and reaches this button through recomposition.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun CoinsSortButton(
    selectedType: CoinSortType,
    modifier: Modifier = Modifier,
    onClickType: () -> Unit,
) {
    val shape = RoundedCornerShape(17.dp)
    val bgColor = DrasaviaTheme.colors.containerColor
    val textColor = DrasaviaTheme.colors.contentColor
    val borderColor = DrasaviaTheme.colors.borderColor
    val border = BorderStroke(1.dp, borderColor)

    // The modifier clips to the same 17dp corners as the Surface shape before applying clickable,
    // so the press ripple stays inside the rounded outline instead of filling the bounding
    // rectangle.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(17.dp))
            .clickable(onClick = onClickType),
        shape = shape,
        color = bgColor,
        contentColor = textColor,
        border = border,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is no content description because the text beside the icon already names the
            // current sort.
            Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            Text(
                text = stringResource(selectedType.textResId),
                style = DrasaviaTheme.typography.jpT13Medium,
            )
        }
    }
}

/**
 * Shows the button in both light and dark themes with the ALL type and a click handler that does
 * nothing.
 */
@PreviewLightDark
@Composable
fun CoinsSortButtonPreview() {
    DrasaviaTheme {
        CoinsSortButton(
            selectedType = CoinSortType.ALL,
            onClickType = {}
        )
    }
}
