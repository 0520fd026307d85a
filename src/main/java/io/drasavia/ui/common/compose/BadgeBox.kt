/*
 * Draws a short label as white, medium-weight text on a colored, clipped background, using the
 * app's own typography.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.LocalDrasaviaTypography

/**
 * color is a color resource id that colorResource resolves, not a packed ARGB value; the default
 * shape rounds only the top-start and bottom-end corners by 10dp.
 */
@Composable
fun BadgeBox(
    label: String,
    color: Int,
    shape: Shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 0.dp,
        bottomEnd = 10.dp,
        bottomStart = 0.dp
    ),
    modifier: Modifier = Modifier
) {
    // Clipping comes before background so the fill follows the shape, and padding comes after it
    // so the 9dp by 2dp inset stays colored.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .clip(shape)
            .background(colorResource(color))
            .padding(horizontal = 9.dp, vertical = 2.dp),
    ) {
        Text(
            text = label,
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Medium,
            style = LocalDrasaviaTypography.current.jpT11Regular
        )
    }
}
