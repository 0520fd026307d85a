/*
 * Compose disposal handler whose dispose() behavior is picked by an integer given at construction;
 * Compose calls dispose() when the owning DisposableEffect leaves composition or restarts.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.DisposableEffectResult;

import io.drasavia.library.extensions.ExtensionKt;

public final class DisposableEffectHandler implements DisposableEffectResult {
    public final int kind;

    public DisposableEffectHandler(int i) {
        this.kind = i;
    }

    private final void onDisposeNoOp() {
    }

    @Override  // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Kind 0 does nothing on disposal; 1 and any other value send a trace message.
        switch(this.kind) {
            case 0: {
                break;
            }
            case 1: {
                ExtensionKt.trace("#### onDispose");
                break;
            }
            default: {
                ExtensionKt.trace("#### onDispose");
            }
        }
    }
}
