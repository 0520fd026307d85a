package io.drasavia.ui.compose.theme

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import io.drasavia.R

/**
 * Base text style with common properties.
 */
val baseStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    textAlign = TextAlign.Center
)

/**
 * Returns a copy of the base style with a fixed color and with font size and
 * letter spacing divided by the system font scale.
 *
 * @param fontSize The font size in SP before scaling.
 * @return A composed [TextStyle] instance with adjusted values.
 */
@Composable
fun getTextStyle(fontSize: Int): TextStyle {
    val density = LocalDensity.current
    // A fixed resource ID gives every style from this function the same color.
    val textColor = getColor(R.color.text_primary_default)

    // Sp sizes are multiplied by the font scale when drawn, so dividing first cancels it. For
    // example, 14 at scale 1.5 becomes 9.33 sp, which still draws as 14 at scale 1.
    return baseStyle.copy(
        color = textColor,
        fontSize = (fontSize / density.fontScale).sp,
        letterSpacing = (0.5 / density.fontScale).sp
    )
}

/**
 * Retrieves a Compose [Color] object from a color resource ID.
 *
 * @param colorRes The resource ID of the color.
 * @return The resolved [Color] object.
 */
@Composable
fun getColor(@ColorRes colorRes: Int): Color {
    // This resolves through the current context, so that context's theme applies. A missing ID
    // throws Resources.NotFoundException.
    return Color(ContextCompat.getColor(LocalContext.current, colorRes))
}

/**
 * Returns a copy of the text style with a color resolved from a resource ID.
 *
 * @param colorRes The color resource ID.
 * @return A copy of [TextStyle] with the specified color applied.
 */
@Composable
fun TextStyle.withColor(@ColorRes colorRes: Int): TextStyle {
    return this.copy(color = getColor(colorRes))
}

/**
 * Returns a copy of the [TextStyle] with its font weight set to [FontWeight.Bold].
 *
 * @return A new [TextStyle] instance with bold font weight.
 */
fun TextStyle.toBold(): TextStyle {
    return this.copy(fontWeight = FontWeight.Bold)
}

/**
 * Returns a copy of the [TextStyle] with text aligned to the left.
 *
 * @return A new [TextStyle] instance with left-aligned text.
 */
fun TextStyle.toLeftAligned(): TextStyle {
    // Left stays on the left in right-to-left layouts, unlike Start.
    return this.copy(textAlign = TextAlign.Left)
}
