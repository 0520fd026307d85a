/*
 * Lays out keyword cards in wrapping rows with a 7 dp gap. Each child is measured with the
 * parent's constraints, and the layout takes the full max width with a height that ends at the
 * last row.
 */
package io.drasavia.ui.search.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class KeywordCardMeasurePolicy : MeasurePolicy {

    companion object {
        val instance = KeywordCardMeasurePolicy()
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        var placeOffset = IntOffset.Zero
        val margin = 7.dp.toPx().toInt()
        // Items are laid out left to right and wrap to a new row when they would exceed the max width.
        val placeables = measurables.map {
            val p = it.measure(constraints)
            // The x > 0 check keeps an oversized item on an empty row, so a wide first item never
            // leaves a blank row above it.
            if (placeOffset.x > 0 && placeOffset.x + p.width > constraints.maxWidth) {
                // The new row starts below the wrapping item's own height. With max width 100, two
                // items 60 wide and 30 tall, and a 7 px margin, the second item is placed at (0,
                // 37).
                placeOffset = placeOffset.copy(x = 0, y = placeOffset.y + p.height + margin)
            }
            val offset = placeOffset
            placeOffset = placeOffset.copy(x = offset.x + p.width + margin)
            p to offset
        }
        // The height is the last row's y plus the last item's height, and 0 when there are no
        // children.
        return layout(constraints.maxWidth, placeOffset.y + (placeables.lastOrNull()?.first?.height ?: 0)) {
            placeKeywords(placeables)
        }
    }
}

private fun Placeable.PlacementScope.placeKeywords(placeables: List<Pair<Placeable, IntOffset>>) {
    placeables.forEach { (placeable, offset) ->
        placeable.place(offset)
    }
}
