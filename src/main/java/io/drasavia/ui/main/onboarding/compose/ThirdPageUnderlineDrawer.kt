/*
 * Draws a horizontal underline, 1dp thick, across the full width of the draw area, placed below
 * the content instead of inside it.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class ThirdPageUnderlineDrawer(
    private val underLineColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Dp values go through the scope's density, so the stroke keeps its physical size on every
        // screen.
        val strokeWidth = with(scope) { 1.dp.toPx() }
        // The line sits 16dp below the bottom edge of the content
        val y = scope.size.height + with(scope) { 16.dp.toPx() }
        // At density 2 with a height of 100px, y is 100 + 32 = 132px, so the line falls outside
        // the measured bounds.
        val start = Offset(0f, y)
        val end = Offset(scope.size.width, y)
        scope.drawLine(
            color = underLineColor,
            start = start,
            end = end,
            strokeWidth = strokeWidth
        )
    }
}
