/*
 * Receives the Firebase Installations token result for the debug screen. A failed or empty result
 * only shows a toast. A non-empty token shows a toast, then a dialog that displays the token and
 * wires sendABtestCallback to its buttons.
 */
package io.drasavia.debug

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.component.CGDialog

class TokenCompleteListener(
    val activity: DebugActivity
) : OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (!task.isSuccessful) {
            activity.showToast("Token generation failed : Unable to get Installation auth token")
        } else {
            // A null result or a null token becomes an empty string, so it goes to the empty-token
            // branch instead of throwing.
            val token = task.result?.token.orEmpty()
            when {
                token.isNotEmpty() -> {
                    activity.showToast("Token generation completed")
                    // If baseContext is null, only the success toast appears and no dialog is
                    // shown.
                    activity.baseContext?.let { baseContext ->
                        CGDialog(baseContext, false).set(
                            "firebase ABTest : send token",
                            token,
                            "OK",
                            "Cancel",
                            sendABtestCallback(activity, token),
                            null
                        ).show()
                    }
                }
                token.isEmpty() -> {
                    activity.showToast("Token generation failed : Token is empty")
                }
            }
        }
    }
}
