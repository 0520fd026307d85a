/*
 * Stores a callback and result so a static AdLoader call can run later as a Runnable. kind 0
 * invokes AdLoader.a, and every other kind invokes AdLoader.b, with the same two arguments.
 */
package app.callbacks;

import com.five_corp.ad.AdLoader;

public final class CollectSignalRunnable implements Runnable {
    public final AdLoader.CollectSignalCallback callback;
    public final com.five_corp.ad.internal.util.f_2 result;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            AdLoader.a(callback, result);
            break;
        }
        default: AdLoader.b(callback, result);
        }
    }

    public CollectSignalRunnable(AdLoader.CollectSignalCallback callback, com.five_corp.ad.internal.util.f_2 result, int i) {
        this.kind = i;
        this.callback = callback;
        this.result = result;
    }

    public final int kind;
}
