/*
 * Defines the app's text styles as a data class of fixed TextStyle values, one per size and
 * weight, each with its own line height in sp. Named aliases such as title or caption are getters
 * that hand back one of those same styles. Because the class is a data class, copy can replace any
 * style, and every alias pointing at it follows. The density-based functions only pass a Density
 * through to a new DrasaviaTypography2 and read none of this instance's styles.
 */
package io.drasavia.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

/**
 * Line height is set per style rather than as a fixed ratio: jpT16Bold is 16 sp with 24 sp lines
 * (1.5x), while jpT24Bold is 24 sp with 24 sp lines (1.0x).
 */
data class DrasaviaTypography(
    val jpT14Bold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    ),
    val jpT14Regular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 21.sp
    ),
    val enT11Regular: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp
    ),
    val jpT20Bold: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val jpT17Bold: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val jpT18Bold: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val jpT16Regular: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp
    ),
    val jpT16Bold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val jpT24Bold: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),
    val jpT11Regular: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp
    ),
    val jpT10Regular: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp
    ),
    val jpT13Normal: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    ),
    val jpT13Medium: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp
    ),
    val jpT12Regular: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    ),
    val sfProDisplay32: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp
    ),
    val sfProDisplay20: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp
    )
) {
    // The aliases are getters, not stored copies, so they read the constructor property on each
    // access. copy(jpT16Bold = x) therefore changes title, titleStyle, titleMedium, amount and
    // coinAmount all at once.
    val title: TextStyle get() = jpT16Bold
    val titleStyle: TextStyle get() = jpT16Bold
    val titleMedium: TextStyle get() = jpT16Bold
    val headlineSmall: TextStyle get() = jpT24Bold
    val body: TextStyle get() = jpT14Regular
    val bodyStyle: TextStyle get() = jpT14Regular
    val bodyLarge: TextStyle get() = jpT16Regular
    val bodyMedium: TextStyle get() = jpT14Regular
    // buttonStyle and coin both return jpT14Bold.
    val buttonStyle: TextStyle get() = jpT14Bold
    // caption, captionStyle, label and link all return jpT12Regular.
    val caption: TextStyle get() = jpT12Regular
    val captionStyle: TextStyle get() = jpT12Regular
    val label: TextStyle get() = jpT12Regular
    val link: TextStyle get() = jpT12Regular
    val description: TextStyle get() = jpT13Normal
    val descriptionStyle: TextStyle get() = jpT13Normal
    val date: TextStyle get() = jpT11Regular
    val dateStyle: TextStyle get() = jpT11Regular
    val coin: TextStyle get() = jpT14Bold
    val amount: TextStyle get() = jpT16Bold
    val coinAmount: TextStyle get() = jpT16Bold

    // Builds a new DrasaviaTypography2 from the given density on every call, even when the density
    // is unchanged.
    fun textStyles(density: Density) = DrasaviaTypography2(density)

    companion object {
        // Returns the DrasaviaTypography2 companion object itself, not an instance.
        val factory: DrasaviaTypography2.Companion get() = DrasaviaTypography2

        // of, fromDensity and forDensity have identical bodies, so each one builds the same kind
        // of object from the density.
        fun of(density: Density) = DrasaviaTypography2(density)
        fun fromDensity(density: Density) = DrasaviaTypography2(density)
        fun forDensity(density: Density) = DrasaviaTypography2(density)
    }
}
