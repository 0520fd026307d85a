/*
 * Routes calls from seven callback interfaces to static helpers, choosing the helper by the kind
 * fixed at construction. filter and getDebugPreviewSurfaceView ignore kind; fromBundle,
 * getInterpolation, invoke, isIncluded and onCompleted each switch on it and send any unlisted
 * value to their default branch. The explicit case labels of these five switches do not overlap,
 * so a given kind reaches a named case in at most one method and the default branch in all others.
 * kind is the only state, and it is final.
 */
package callbacks;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

public final class DispatchCallback implements FeatureManager.Callback, DoubleFunction, TextInclusionStrategy,
        VisualTransformation, Interpolator, Bundleable.Creator, DebugViewProvider {

    /**
     * Selector for the switching methods, fixed for the object's life; kind 11, for example, makes
     * getInterpolation call Transition.h.
     */
    public final int kind;

    public DispatchCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Does not consult kind, so every instance gives the same result for the same string.
     */
    @Override
    public TransformedText filter(AnnotatedString string) {
        return VisualTransformation.Companion.a(string);
    }

    /**
     * Kinds 17 to 20 and 22 to 28 have their own branch; 21 and any other value, such as 0, fall
     * to MediaItem.LiveConfiguration.a.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 17:
                return AdPlaybackState.a(bundle);
            case 18:
                return AdPlaybackState.AdGroup.a(bundle);
            case 19:
                return AudioAttributes.a(bundle);
            case 20:
                return ColorInfo.a(bundle);
            case 22:
                return DeviceInfo.a(bundle);
            case 23:
                return Format.a(bundle);
            case 24:
                return HeartRating.b(bundle);
            case 25:
                return MediaItem.a(bundle);
            case 26:
                return MediaItem.AdsConfiguration.a(bundle);
            case 27:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 28:
                return MediaItem.DrmConfiguration.a(bundle);
            default:
                return MediaItem.LiveConfiguration.a(bundle);
        }
    }

    /**
     * Ignores kind and forwards width and height unchanged.
     */
    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    /**
     * Kinds 10 to 15 each pick a distinct Transition helper; any other kind, including 16, uses
     * Transition.b.
     */
    @Override
    public float getInterpolation(float fraction) {
        switch (kind) {
            case 10:
                return Transition.a(fraction);
            case 11:
                return Transition.h(fraction);
            case 12:
                return Transition.f(fraction);
            case 13:
                return Transition.e(fraction);
            case 14:
                return Transition.c(fraction);
            case 15:
                return Transition.g(fraction);
            default:
                return Transition.b(fraction);
        }
    }

    /**
     * Only kinds 3 and 4 reach ColorSpaces; every other kind, such as 5, evaluates Rgb.h.
     */
    @Override
    public double invoke(double x) {
        switch (kind) {
            case 3:
                return ColorSpaces.a(x);
            case 4:
                return ColorSpaces.b(x);
            default:
                return Rgb.h(x);
        }
    }

    /**
     * Kind 6 calls Companion.c and kind 7 calls Companion.a, so the cases do not follow letter
     * order; all other kinds use Companion.b.
     */
    @Override
    public boolean isIncluded(Rect sourceBounds, Rect targetBounds) {
        switch (kind) {
            case 6:
                return TextInclusionStrategy.Companion.c(sourceBounds, targetBounds);
            case 7:
                return TextInclusionStrategy.Companion.a(sourceBounds, targetBounds);
            default:
                return TextInclusionStrategy.Companion.b(sourceBounds, targetBounds);
        }
    }

    /**
     * Kinds 0 and 1 call InstrumentManager.a and b; any other kind, such as 2, calls c, so exactly
     * one helper runs per call.
     */
    @Override
    public void onCompleted(boolean succeeded) {
        switch (kind) {
            case 0:
                InstrumentManager.a(succeeded);
                return;
            case 1:
                InstrumentManager.b(succeeded);
                return;
            default:
                InstrumentManager.c(succeeded);
                return;
        }
    }

}
