/*
 * Static helpers that each forward to a single Android window-insets call, with no checks of their
 * own. Callers use them to build animation bounds, turn off decor fitting of system windows, set
 * insets on a running animation controller, and request control of an insets animation.
 */
package app.callbacks;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.Window;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsAnimationCompat {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    /**
     * The cast throws ClassCastException if value does not implement the listener interface; a
     * null value passes through as null.
     */
    public static WindowInsetsAnimationControlListener toControlListener(Object value) {
        return (WindowInsetsAnimationControlListener) value;
    }

    public static void noOp() {}

    public static void disableFitSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha is fixed at 1, fully opaque, and the animation fraction at 0, so only the insets
        // vary between calls.
        controller.setInsetsAndAlpha(insets, 1f, 0f);
    }

    /**
     * The interpolator is passed as null, and cancellationSignal lets the caller cancel the
     * request before control is granted to controlListener.
     */
    public static void startInsetsAnimation(
        WindowInsetsController insetsController,
        int types,
        CancellationSignal cancellationSignal,
        WindowInsetsAnimationControlListener controlListener
    ) {
        // -1 duration lets the system pick the default animation length
        insetsController.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, controlListener);
    }
}
