/*
 * Undoes a lifecycle observer registration when a disposable effect leaves composition: dispose
 * removes the held observer from the owner's lifecycle.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final androidx.navigation.a_2 observer;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, androidx.navigation.a_2 observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // The lifecycle is read at dispose time, not captured when the object is built.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
