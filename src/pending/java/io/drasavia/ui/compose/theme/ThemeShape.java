/*
 * Theme shape sizes fixed at construction, with large at 8 dp and small at 4 dp; no constructor
 * takes other values. Equality and hashing go through Dp helpers over both fields.
 */
package io.drasavia.ui.compose.theme;

import androidx.compose.ui.graphics.f_2;
import androidx.compose.ui.unit.Dp;

public final class ThemeShape {
    public final float large;
    public final float small;

    public ThemeShape() {
        float constructor_impl = Dp.constructor_impl(8);
        float constructor_impl2 = Dp.constructor_impl(4);
        this.large = constructor_impl;
        this.small = constructor_impl2;
    }

    @Override
    public final String toString() {
        // The text is labeled DrasaviaShape rather than the class name.
        return f_2.o("DrasaviaShape(large=", Dp.toString_impl(this.large), ", small=", Dp.toString_impl(this.small), ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeShape)) {
            return false;
        }
        ThemeShape themeShape = (ThemeShape) other;
        if (!Dp.equals_impl0(this.large, themeShape.large)) {
            return false;
        }
        return Dp.equals_impl0(this.small, themeShape.small);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as large times 31 plus small, matching the fields equals compares.
        return (Dp.hashCode_impl(this.large) * 31) + Dp.hashCode_impl(this.small);
    }
}
