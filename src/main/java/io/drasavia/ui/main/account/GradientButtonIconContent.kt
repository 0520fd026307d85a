/*
 * Composable content that draws an optional icon, tinted with the tintDarkCta color resource and
 * given no content description.
 */
package io.drasavia.ui.main.account

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import io.drasavia.R

private class GradientButtonIconContent(private val iconPainter: Painter?) {
    @Composable
    operator fun invoke(text: String) {
        // A null painter renders nothing, so the slot stays empty.
        if (iconPainter != null) {
            Image(
                painter = iconPainter,
                colorFilter = ColorFilter.tint(colorResource(R.color.tintDarkCta)),
                contentDescription = null
            )
        }
    }
}
