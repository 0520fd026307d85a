package com.airbnb.lottie.compose

import android.graphics.ColorFilter
import keyframe.KeyframeValues
import com.airbnb.lottie.model.KeyPath

/**
 * A single dynamic property: an optional color filter, the key path it applies to and a
 * callback that supplies the value for each frame.
 */
internal class LottieDynamicProperty(
  val a: ColorFilter?,
  val keyPath: KeyPath,
  callbackTarget: Any?,
) {
  /**
   * Ignores the frame info and returns the fixed value [callbackTarget] for every frame.
   */
  val callback: (KeyframeValues<Any>) -> Any? = { callbackTarget }
}
