/*
 * Places each measured child at its precomputed offset, in list order, during a layout's placement
 * step.
 */
package io.drasavia.ui.search.view

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class SearchHomeKeywordPlacement(
    private val placeables: List<Pair<Placeable, IntOffset>>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { (placeable, offset) ->
            with(scope) {
                // place can only be called with a PlacementScope receiver, hence the with(scope).
                placeable.place(offset.x, offset.y)
            }
        }
    }
}
