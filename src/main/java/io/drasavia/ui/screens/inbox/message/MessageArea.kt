/*
 * Draws one inbox message row: a cropped cover image on the left and, beside it, a column holding
 * the title, description, a one-line date and a divider. The whole row is one click target that
 * calls onClickMessage, and the caller passes in every text already formatted.
 */
package io.drasavia.ui.screens.inbox.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.R
import io.drasavia.ui.compose.theme.ComicoTheme
import app.http.ComposeUtils

/**
 * Takes only plain strings, so date formatting and null handling belong to the caller. An empty
 * distributedAtTime still keeps its 12dp top padding.
 */
@Composable
fun MessageArea(
    title: String,
    description: String,
    imageUrl: String,
    distributedAtTime: String,
    modifier: Modifier = Modifier,
    onClickMessage: () -> Unit,
) {
    // Background and clickable come before the padding calls, so the colored area and the touch
    // target also cover the 20dp side margins and the 16dp top gap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ComicoTheme.colors.bgBase)
            .clickable { onClickMessage() }
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The image gets a fixed 56x80dp slot, is cropped to fill it and is rounded with the theme
        // image radius. Its contentDescription is null, so accessibility services skip it and read
        // only the texts.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(width = 56.dp, height = 80.dp)
                .clip(RoundedCornerShape(ComicoTheme.shapes.imageRadius)),
            placeholder = ComposeUtils.debugPlaceholder(R.drawable.gradation),
            contentScale = ContentScale.Crop,
        )
        // Items stack from the top, spaced only by explicit top paddings: 4dp under the title,
        // 12dp before the date and 16dp before the divider.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = ComicoTheme.colors.gray010,
                style = ComicoTheme.typography.titleStyle,
            )

            // description
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = description,
                color = ComicoTheme.colors.gray020,
                style = ComicoTheme.typography.descriptionStyle,
            )

            // distributed at
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = distributedAtTime,
                color = ComicoTheme.colors.gray030,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComicoTheme.typography.dateStyle,
            )

            // The divider sits inside the text column, so it begins after the image and the 16dp
            // gap rather than spanning the full row. It is the last thing drawn, since the row has
            // no bottom padding.
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = ComicoTheme.colors.gray070,
            )
        }
    }
}
