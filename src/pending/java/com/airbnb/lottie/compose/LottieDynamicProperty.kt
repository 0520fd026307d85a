package com.airbnb.lottie.compose

import android.graphics.ColorFilter
import keyframe.KeyframeValues
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * A single dynamic property: an optional color filter, the key path it applies to and a
 * callback that supplies the value for each frame.
 */
internal class LottieDynamicProperty(
  val a: ColorFilter?,
  val keyPath: KeyPath,
  callbackTarget: LottieValueCallback<*>,
) {
  /**
   * Ignores the frame info and always returns [callbackTarget] itself, not a per-frame value.
   */
  val callback: (KeyframeValues<Any>) -> Any? = { callbackTarget }
}
