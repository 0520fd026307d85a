package com.airbnb.lottie.compose

import keyframe.KeyframeValueProvider
import keyframe.KeyframeValues

/**
 * Value provider that answers each frame by invoking [c] with the frame info.
 */
class k(val c: (KeyframeValues<Any>) -> Any?) :
  KeyframeValueProvider<Any, Any>() {
  /**
   * Returns whatever [c] returns, including null, and is re-invoked for every frame.
   */
  override fun getValue(frameInfo: KeyframeValues<Any>): Any? {
    return c(frameInfo)
  }
}
