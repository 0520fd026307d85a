/*
 * Draws the coin purchase button's label as centered white text on a purple horizontal gradient
 * that fills the space its parent gives it. The RowScope receiver means it can only be called
 * inside a Row.
 */
package io.drasavia.ui.main.account.puchasecoin.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.utils.compose.dp

@Composable
fun RowScope.PurchaseCoinButtonText() {
    // The background comes first in the chain, so the gradient covers the full width and height.
    // wrapContentHeight then centers the shorter text vertically inside that height.
    val modifier = Modifier
        .background(
            brush = Brush.horizontalGradient(
                listOf(
                    Color(R.color.purple_8150EB.toColorFromRes),
                    Color(R.color.purple_8250E9.toColorFromRes),
                ),
            ),
        )
        .fillMaxWidth()
        .fillMaxHeight()
        .wrapContentHeight()

    Text(
        text = stringResource(R.string.PurchaseCoin_coinButton_text),
        modifier = modifier,
        color = Color(R.color.primary_White.toColorFromRes),
        fontSize = 16.dp(),
        textAlign = TextAlign.Center
    )
}
