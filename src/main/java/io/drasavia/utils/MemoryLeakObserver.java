/*
 * LiveData observer that passes every emitted value to MemoryLeakCleaner.handleObservedValue.
 */
package io.drasavia.utils;

import androidx.lifecycle.Observer;

public final class MemoryLeakObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        MemoryLeakCleaner.handleObservedValue(obj);
    }
}
