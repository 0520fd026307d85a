/*
 * Draws a bordered card for a limited coin mission: a primary-colored header strip with a fixed
 * title, then a row with an icon, the appeal text and a pill-shaped button that shows the coin
 * amount. When the card first appears it reports NClick.INBOX_GIFT_REWARD through nclick. Taps on
 * the button are passed straight to onClickGetCoin. The composable holds no state, so the caller
 * decides what claiming coins does.
 */
package io.drasavia.ui.screens.inbox.gift

import io.drasavia.ui.compose.theme.AppTheme
import app.http.ComposeUtils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick

@Composable
fun LimitCoinMission(
    iconURL: String,
    appealText: String,
    coinAmount: Int,
    modifier: Modifier = Modifier,
    onClickGetCoin: () -> Unit
) {
    // This call sits in an effect, so it runs once when the card first appears, not again on
    // every recomposition.
    LaunchedEffect(Unit) {
        nclick(NClick.INBOX_GIFT_REWARD)
    }
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // border. The clip also cuts the header row's primary background, so the header's top corners
    // follow the card's small radius.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, AppTheme.colors.primary), RoundedCornerShape(AppTheme.shapes.small))
            .clip(RoundedCornerShape(AppTheme.shapes.small))
            .background(AppTheme.colors.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.primary),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Horizontal padding is zero, so only the 8.dp vertical padding sets the header
            // strip's height around the title.
            Text(
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp),
                text = "限定コインミッション！",
                style = AppTheme.typography.title,
                color = Color.White
            )
        }
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With a null content description, accessibility services skip the icon. Crop fills
            // the 56.dp square, and the large-radius clip rounds it.
            AsyncImage(
                iconURL,
                null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(AppTheme.shapes.large)),
                placeholder = ComposeUtils.debugPlaceholder(R.drawable.placeholder_thumbnail),
                contentScale = ContentScale.Crop
            )
            // Fills whatever width the row has left after the 56.dp icon and the 16.dp gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = appealText, style = AppTheme.typography.body, color = AppTheme.colors.secondary)
                // Align End pushes the button to the right edge of the text column, below the
                // appeal text.
                Row(
                    modifier = Modifier.align(Alignment.End)
                ) {
                    // The clip comes before clickable, so the touch ripple stays inside the 20.dp
                    // pill outline. The minimum height keeps the button at least 34.dp tall.
                    Box(modifier = Modifier
                        .defaultMinSize(minHeight = 34.dp)
                        .border(1.dp, AppTheme.colors.primary, RoundedCornerShape(20.dp))
                        .clip(RoundedCornerShape(20.dp))
                        .clickable(
                            onClick = { onClickGetCoin() }
                        )
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .align(Alignment.Center),
                            text = String.format("%s coin をゲット！", coinAmount),
                            style = AppTheme.typography.label,
                            color = AppTheme.colors.primary
                        )
                    }
                }
            }
        }
    }
}
