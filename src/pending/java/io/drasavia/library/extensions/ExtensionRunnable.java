/*
 * Runnable that, when run, passes its stored Function0 to one of four ExtensionKt invokers
 * selected by the mode given at construction.
 */
package io.drasavia.library.extensions;

import kotlin.jvm.functions.Function0;

public final class ExtensionRunnable implements Runnable {
    public final int mode;

    public ExtensionRunnable(Function0 function0, int n) {
        this.mode = n;
        this.callback = function0;
    }

    public final Function0 callback;

    @Override
    public final void run() {
        int n = this.mode;
        Function0 function0 = this.callback;
        // Mode 0 reaches invokeQueuedCallback after the switch, 1 and 2 have their own cases, and
        // anything else, e.g. 5, uses invokeDeferredCallback.
        switch (n) {
            default: {
                ExtensionKt.invokeDeferredCallback(function0);
                return;
            }
            case 2: {
                ExtensionKt.invokeMainCallback(function0);
                return;
            }
            case 1: {
                ExtensionKt.invokeDelayedCallback(function0);
                return;
            }
            case 0: 
        }
        ExtensionKt.invokeQueuedCallback(function0);
    }
}
