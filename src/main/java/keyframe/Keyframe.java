/*
 * Holds one animation keyframe: a start and end value, the frame span they cover and the easing
 * between them, given either as one interpolator or as separate X and Y interpolators.
 * getStartProgress and getEndProgress turn the frames into fractions of the whole composition on
 * first use and cache them in startProgress and endProgress. A keyframe built from a single value
 * has no composition, spans all frames and reports itself as static.
 */
package keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;

    /**
     * Typed as Object although the constructors take T, so readers must cast back to the element
     * type.
     */
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    public final float startFrame;
    /**
     * endValue and endFrame are not final and may be set after construction, but getEndProgress
     * caches its first result, so a later change to endFrame is not seen once endProgress is set.
     */
    public Float endFrame;

    public float cachedStartValueFloat = -3987645.8f;
    public float cachedEndValueFloat = -3987645.8f;
    public int cachedStartValueInt = 784923401;
    public int cachedEndValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress as not yet computed; it is the smallest positive float, not
     * a negative number.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;

    public Keyframe(
            LottieComposition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        interpolatorX = null;
        interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * For keyframes whose X and Y ease separately; endFrame stays null, so getEndProgress reports
     * 1 for them when a composition is set.
     */
    public Keyframe(
            LottieComposition composition,
            T startValue,
            T endValue,
            Interpolator interpolatorX,
            Interpolator interpolatorY,
            float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        endFrame = null;
    }

    public Keyframe(
            LottieComposition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            Interpolator interpolatorX,
            Interpolator interpolatorY,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the span length as a fraction of the composition: for a composition from
                // frame 0 to 100 with startFrame 25 and endFrame 50, start progress is 0.25 and
                // this gives 0.25 + 25/100 = 0.5.
                endProgress =
                        getStartProgress()
                                + ((endFrame.floatValue() - startFrame)
                                / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }

        if (startProgress == Float.MIN_VALUE) {
            // Maps startFrame into the composition's range: frame 25 of 0 to 100 gives 0.25, and a
            // startFrame before the composition start gives a negative value.
            startProgress = (startFrame - composition.getStartFrame())
                    / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    /**
     * With no composition, progress is always 0 to 1 whatever sentinel frames are set here, and
     * since all interpolators are null, isStatic returns true.
     */
    public Keyframe(T startValue) {
        composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        interpolator = null;
        interpolatorX = null;
        interpolatorY = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * True whenever no interpolator of either kind is set, including a keyframe built by the first
     * constructor with a null interpolator.
     */
    public final boolean isStatic() {
        return interpolator == null && interpolatorX == null && interpolatorY == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + interpolator
                + '}';
    }
}
