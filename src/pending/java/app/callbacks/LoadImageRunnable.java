/*
 * Defers a static FiveAdNative call on the stored image callback. kind 0, 1 and 2 select a, b and
 * c, and any other value selects d, so an out-of-range code runs d rather than failing.
 */
package app.callbacks;

import com.five_corp.ad.FiveAdNative;

public final class LoadImageRunnable implements Runnable {
    public final FiveAdNative.LoadImageCallback callback;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            FiveAdNative.a(callback);
            break;
        }
        case 1: {
            FiveAdNative.b(callback);
            break;
        }
        case 2: {
            FiveAdNative.c(callback);
            break;
        }
        default: FiveAdNative.d(callback);
        }
    }

    public LoadImageRunnable(FiveAdNative.LoadImageCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    public final int kind;
}
