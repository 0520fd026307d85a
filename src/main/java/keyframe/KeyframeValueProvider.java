/*
 * Packs keyframe frame data into one shared KeyframeValues and returns a value for it. getValue
 * here returns the callback given at construction, so computeValue ignores its inputs unless a
 * subclass overrides getValue.
 */
package keyframe;

import com.airbnb.lottie.value.LottieValueCallback;

public class KeyframeValueProvider {
  /** Returns the stored {@link LottieValueCallback}, ignoring the frame data. */
  public Object getValue(KeyframeValues keyframeValues) {
    return valueCallback;
  }

  // Reused on every call to computeValue.
  public final KeyframeValues keyframeValues = new KeyframeValues();

  /** @return the computed value. */
  public final Object computeValue(
      float startFrame,
      float endFrame,
      Object startValue,
      Object endValue,
      float startProgress,
      float endProgress,
      float progress) {
    // The same object is overwritten on each call, so a caller that kept an earlier KeyframeValues
    // sees the new data, and concurrent calls would mix their fields.
    keyframeValues.startFrame = startFrame;
    keyframeValues.endFrame = endFrame;
    keyframeValues.startValue = startValue;
    keyframeValues.endValue = endValue;
    keyframeValues.startProgress = startProgress;
    keyframeValues.endProgress = endProgress;
    keyframeValues.progress = progress;
    return getValue(keyframeValues);
  }

  public final LottieValueCallback valueCallback;

  public KeyframeValueProvider() {
    // Without a callback, computeValue returns null.
    valueCallback = null;
  }

  public KeyframeValueProvider(LottieValueCallback valueCallback) {
      this.valueCallback = valueCallback;
    }
}
