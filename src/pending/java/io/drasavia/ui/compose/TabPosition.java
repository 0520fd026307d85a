/*
 * Value type for a tab's horizontal placement, with left and width in Dp units held as raw floats.
 * Equality and hashing compare both fields through Dp's helpers, and toString also reports the
 * right edge derived from them.
 */
package io.drasavia.ui.compose;

import androidx.compose.ui.graphics.f_2;
import androidx.compose.ui.unit.Dp;

import app.theme.TextJoiner;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) other;
        if (!Dp.equals_impl0(this.left, tabPosition.left)) {
            return false;
        }
        return Dp.equals_impl0(this.width, tabPosition.width);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination over both fields, so positions that are equal
        // under equals hash the same.
        return (Dp.hashCode_impl(this.left) * 31) + Dp.hashCode_impl(this.width);
    }

    @Override
    public final String toString() {
        String leftText = Dp.toString_impl(this.left);
        // The right edge is left plus width; for example, left 16 and width 90 gives 106 dp.
        String rightText = Dp.toString_impl(Dp.constructor_impl(this.left + this.width));
        String widthText = Dp.toString_impl(this.width);
        return TextJoiner.join(f_2.t("TabPosition(left=", leftText, ", right=", rightText, ", width="), widthText, ")");
    }
}
