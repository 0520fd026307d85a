package io.drasavia.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class DrasaviaTypography2(density: Density) {
    private val fontScale = density.fontScale

    private fun size(size: Int): TextUnit = (size / fontScale).sp

    private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = size(size), fontWeight = weight)

    val baseStyle = style(14)
    val textStyle = style(14)
    val body = style(14)
    val body1 = style(16)
    val body2 = style(14)
    val bodyStyle = style(14)
    val bodyText = style(14)
    val bodyMedium = style(14)
    val bodySmall = style(12)
    val title = style(16, FontWeight.Bold)
    val titleStyle = style(16, FontWeight.Bold)
    val titleMedium = style(16, FontWeight.Medium)
    val titleSmall = style(14, FontWeight.Medium)
    val headlineSmall = style(24)
    val caption = style(12)
    val captionText = style(12)
    val descriptionStyle = style(13)
    val infoTextStyle = style(12)
    val label = style(12, FontWeight.Medium)
    val labelStyle = style(12)
    val labelSmall = style(11, FontWeight.Medium)
    val button = style(14, FontWeight.Bold)
    val buttonStyle = style(14, FontWeight.Bold)
    val buttonLabel = style(14, FontWeight.Bold)
    val inputText = style(16)
    val s14Ellipsis = style(14)
    val catalogItemText = style(14)
    val keywordText = style(14)
    val cardTitleStyle = style(14, FontWeight.Bold)
    val tabLabel = style(14, FontWeight.Bold)
    val tabStyle = style(14, FontWeight.Bold)
    val valueStyle = style(16, FontWeight.Bold)
    val subHead = style(16)
    val subtitle = style(16)
    val heading1 = style(20, FontWeight.Bold)
    val paragraph = style(14)
    val description = style(13)
    val caption2 = style(11)
    val buttonCaption1 = style(12, FontWeight.Bold)
    val B12_18rem_capital = style(12, FontWeight.Bold)
    val titleSize = size(16)
    val dateSize = size(12)

    companion object {
        val typography: Companion get() = this
        val instance: Companion get() = this

        fun of(density: Density) = DrasaviaTypography2(density)
        fun from(density: Density) = DrasaviaTypography2(density)
        fun create(density: Density) = DrasaviaTypography2(density)
        fun fromDensity(density: Density) = DrasaviaTypography2(density)
        fun forDensity(density: Density) = DrasaviaTypography2(density)
        fun getTypography(density: Density) = DrasaviaTypography2(density)
        fun toTypography(density: Density) = DrasaviaTypography2(density)
        fun scaledFor(density: Density) = DrasaviaTypography2(density)
        fun s(density: Density) = DrasaviaTypography2(density)
    }
}
