package keyframe;

/** Frame data handed to a {@link KeyframeValueProvider}. */
public final class KeyframeValues {
  /**
   * Overwritten by each computeValue call on the owning provider.
   */
  public float startFrame;
  public float endFrame;
  public Object startValue;
  public Object endValue;
  public float startProgress;
  public float endProgress;
  public float progress;
}
