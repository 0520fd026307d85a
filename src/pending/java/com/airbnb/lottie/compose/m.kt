/*
 * Adapts a ResultCallback to one of three targets chosen by a: for 0 and 1, b must be a
 * CancellableContinuation, and otherwise a LottieAnimationView. A b or result of another type
 * throws ClassCastException.
 */
package com.airbnb.lottie.compose

import com.airbnb.lottie.LottieAnimationView
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import listener.ResultCallback

class m(
  val b: Any,
  val a: Int,
) : ResultCallback<Any?> {
  // 0 resumes the continuation with the result, 1 resumes it with the failure,
  // anything else reports the failure to the animation view.
  override fun onResult(result: Any?) {
    when (a) {
      0 -> {
        val continuation = b as CancellableContinuation<Any?>
        // The isCompleted check stops a late or repeated result from resuming an already resumed
        // continuation, which would throw.
        if (!continuation.isCompleted) {
          continuation.resumeWith(Result.success(result))
        }
      }

      1 -> {
        val e = result as Throwable
        val continuation = b as CancellableContinuation<Any?>
        if (!continuation.isCompleted) {
          continuation.resumeWith(Result.failure(e))
        }
      }

      else -> {
        val t = result as Throwable
        val view = b as LottieAnimationView
        val fallbackResource = view.g
        // 0 is never a valid resource id, so the view keeps its current image.
        if (fallbackResource != 0) {
          view.setImageResource(fallbackResource)
        }
        val listener = view.f ?: LottieAnimationView.r
        listener.onResult(t)
      }
    }
  }
}
