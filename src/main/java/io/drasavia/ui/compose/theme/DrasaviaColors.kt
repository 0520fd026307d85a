/*
 * Holds one theme palette: the constructor takes base gray steps, brand colors and a gradient,
 * with some light-variant colors given defaults. The body then exposes semantic role names as
 * computed getters over those base values. Because each role getter reads a base value on every
 * access, two palettes built with different grays give every role its own shade without restating
 * the roles.
 */
package io.drasavia.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class, copy() can replace one base color and every role getter tied to it follows,
 * while the defaulted Light fields and the two text colors keep their defaults unless a caller
 * passes them.
 */
data class DrasaviaColors(
    val bgBase: Color,
    val gray010: Color,
    val gray010Light: Color = Color(0xFF212529), // 33 37 41
    val gray020: Color,
    val gray020Light: Color = Color(0xFF495057), // 73 80 87
    val gray030: Color,
    val gray030Light: Color = Color(0xFF868E96),// 134 142 150
    val gray040: Color,
    val gray040Light: Color = Color(0xFFADB5BD),// 173 181 189
    val gray050: Color,
    val gray060: Color,
    val gray070: Color,
    val gray080: Color,
    val gray080Light: Color = Color(0xFFF8F9FA),// 248 249 250
    val primary: Color,
    val bgElevated01: Color,
    val freeLight: Color = Color(0xFF7A7AF5),// 122 122 245
    val azure: Color,
    val whiteA40Light : Color = Color(0X66FFFFFF),
    val blackA80Light : Color = Color(0XCC000000),
    val blackA40Light : Color = Color(0X66000000),
    val redGradient: List<Color>,
    val primaryText: Color = Color(0xFF3D5AFE),
    val textPrimary: Color = Color(0xFF3D5AFE),
) {
    /**
     * Several roles alias one base step; for example text, title, content and tab-selected all
     * resolve to gray010, so changing gray010 recolors all of them together.
     */
    val textColor: Color get() = gray010
    val titleColor: Color get() = gray010
    val title: Color get() = gray010
    val contentPrimary: Color get() = gray010
    val contentColor: Color get() = gray010
    val tabSelected: Color get() = gray010
    val description: Color get() = gray020
    val descriptionText: Color get() = gray020
    val secondary: Color get() = gray030
    val secondaryText: Color get() = gray030
    val iconTint: Color get() = gray030
    val iconSecondary: Color get() = gray040
    val tabUnselected: Color get() = gray040
    val inactive: Color get() = gray050
    val borderColor: Color get() = gray060
    val outlineLight: Color get() = gray060
    val containerColor: Color get() = gray070
    val panelBackground: Color get() = gray080
    val surface: Color get() = bgElevated01
    val tmpBackground: Color get() = bgBase
    val accent: Color get() = primary
    val expire: Color get() = primary
    val linkText: Color get() = azure
}
