/*
 * Builds an array indexed by Lifecycle.Event ordinal in which only ON_RESUME maps to 1. Every
 * other event reads 0, and a missing ON_RESUME constant would leave all zeros.
 */
package io.drasavia.ui.screens.home;

import androidx.lifecycle.Lifecycle;

public abstract class HomeLifecycleEventSwitchMap {
    // Maps Lifecycle.Event ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
