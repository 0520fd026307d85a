/*
 * Builds an array indexed by SnackbarResult ordinal that gives Dismissed 1 and ActionPerformed 2.
 * Each assignment is guarded separately, so a constant missing at run time leaves only its own
 * slot at 0.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.material.SnackbarResult;

public abstract class SnackbarResultSwitchMap {
    // Maps SnackbarResult ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$compose$material$SnackbarResult;

    static {
        int[] map = new int[SnackbarResult.values().length];
        try {
            map[SnackbarResult.Dismissed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SnackbarResult.ActionPerformed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$material$SnackbarResult = map;
    }
}
