/*
 * Builds an array once, at class initialization, sized to WorkInfo.State's constant count. It
 * gives SUCCEEDED 1, FAILED 2, RUNNING 3 and ENQUEUED 4, and any other state's slot stays 0.
 */
package io.drasavia.ui.player.download;

import androidx.work.WorkInfo;

public abstract class WorkStateSwitchMap {
    // Maps WorkInfo.State ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        int[] map = new int[WorkInfo.State.values().length];
        // Separate try blocks mean a constant absent at run time (NoSuchFieldError) leaves only
        // its own slot at 0.
        try {
            map[WorkInfo.State.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.RUNNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.ENQUEUED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$WorkInfo$State = map;
    }
}
