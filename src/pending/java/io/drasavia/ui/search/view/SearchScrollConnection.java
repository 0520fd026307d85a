package io.drasavia.ui.search.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

/**
 * Watches nested scroll before the child does and records the direction in state.
 */
public final class SearchScrollConnection implements NestedScrollConnection {
    public final float threshold;
    public final MutableState state;

    public SearchScrollConnection(float threshold, MutableState state) {
        this.threshold = threshold;
        this.state = state;
    }

    // Stores whether the scroll goes down once the vertical movement exceeds the threshold; consumes nothing.
    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        Boolean value;
        // A move at or below the threshold leaves state unchanged, so small jitter never flips it.
        if (Math.abs(Offset.getY_impl(available)) > this.threshold) {
            value = Offset.getY_impl(available) > 0.0F;
            this.state.setValue(value);
        }
        // Returning zero lets the child consume the whole delta, so the list still scrolls.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
