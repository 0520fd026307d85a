/*
 * Builds a table from ModalBottomSheetValue ordinals to switch case numbers; only Hidden gets case
 * 1.
 */
package io.drasavia.ui.compose;

import androidx.compose.material.ModalBottomSheetValue;

public abstract class ModalBottomSheetValueSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$material$ModalBottomSheetValue;

    static {
        // Maps enum ordinals to the case numbers used by the when-statements
        int[] mapping = new int[ModalBottomSheetValue.values().length];
        // If Hidden is missing, the error is swallowed and its slot stays 0, the default case, so
        // class loading still succeeds.
        try {
            mapping[ModalBottomSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$compose$material$ModalBottomSheetValue = mapping;
    }
}
