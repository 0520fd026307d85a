/*
 * Wraps the close-with-success step as a () -> Unit, so it can be passed directly as a callback.
 */
package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import android.content.Context

/**
 * Activity에 RESULT_OK를 설정하고 종료하는 동작.
 */
internal class FinishWithResultAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the context is not an Activity.
        val activity = context as Activity
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
