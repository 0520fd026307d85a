package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

/**
 * Watches nested scroll before the child does and records the direction in state.
 */
class SearchScrollConnection(val threshold: Float, val state: MutableState<Boolean>) : NestedScrollConnection {

    // Stores whether the scroll goes down once the vertical movement exceeds the threshold; consumes nothing.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A move at or below the threshold leaves state unchanged, so small jitter never flips it.
        if (abs(available.y) > threshold) {
            state.value = available.y > 0f
        }
        // Returning zero lets the child consume the whole delta, so the list still scrolls.
        return Offset.Zero
    }
}
