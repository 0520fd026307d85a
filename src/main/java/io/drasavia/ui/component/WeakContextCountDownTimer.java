/*
 * Countdown timer that hides the loading indicator when it finishes, holding the context only
 * weakly so the timer does not keep it alive.
 */
package io.drasavia.ui.component;

import android.content.Context;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public final class WeakContextCountDownTimer extends CountDownTimer {
    public final WeakReference contextRef;

    public WeakContextCountDownTimer(long j, WeakReference weakReference) {
        // Duration and tick interval are both j milliseconds; onTick does nothing.
        super(j, j);
        this.contextRef = weakReference;
    }

    @Override
    public final void onTick(long j) {
    }

    // Runs only while the context is still alive
    @Override
    public final void onFinish() {
        if ((Context) this.contextRef.get() != null) {
            LoadingDialogKt.hideLoading();
        }
    }
}
