/*
 * androidx Observer that hands each changed value, with the stored Function1, to
 * ExtensionKt.notifyObserver; it keeps no state besides that callback.
 */
package io.drasavia.library.extensions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ValueObserver implements Observer {
    public ValueObserver(Function1 function1) {
        this.callback = function1;
    }

    public final Function1 callback;

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        ExtensionKt.notifyObserver(obj, function1);
    }
}
