/*
 * Builds an array indexed by Lifecycle.Event ordinal that gives ON_RESUME 1, ON_PAUSE 2, ON_STOP 3
 * and ON_DESTROY 4, leaving every other event at 0.
 */
package io.drasavia.ui.player.video;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    // Maps Lifecycle.Event ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // For example, map[Lifecycle.Event.ON_STOP.ordinal()] reads 3 once the block finishes,
        // while an unlisted event such as ON_CREATE reads 0.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
