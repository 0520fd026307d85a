/*
 * Draw lambda that paints a 1 dp line across the full width, 8 dp below the bottom edge of the
 * drawn area.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private fun UnderlineDrawAction(
    underLineColor: Color
): DrawScope.() -> Unit = {
    val strokeWidth = 1.dp.toPx()
    val y = size.height + 8.dp.toPx()
    drawLine(
        color = underLineColor,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = strokeWidth
    )
}
