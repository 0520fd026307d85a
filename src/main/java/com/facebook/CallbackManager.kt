package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
  /**
   * Call this from your [Activity][android.app.Activity]'s
   * [onActivityResult][android.app.Activity.onActivityResult] method.
   *
   * @param requestCode The request code being received in
   * `onActivityResult`.
   * @param resultCode The result code being received in `onActivityResult`.
   * @param data the [Intent][android.content.Intent] being
   * received in `onActivityResult`.
   * @return `true` if the activity result was handled, otherwise `false`.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  /**
   * Bundles the three onActivityResult arguments into one value. As a data class it compares and
   * hashes by all three fields.
   */
  data class ActivityResultParameters(
      val requestCode: Int,
      val resultCode: Int,
      val data: Intent?,
  )

  /**
   * Factory class to create new instances of [CallbackManager].
   */
  object Factory {
    /**
     * @return a new instance of [CallbackManager].
     */
    @JvmStatic
    fun create(): CallbackManager = CallbackManagerImpl()
  }
}
