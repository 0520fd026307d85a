/*
 * Shows a toast at once, then asks Firebase Installations for a forced token refresh, whose result
 * arrives later in TokenCompleteListener.
 */
package io.drasavia.debug

import com.google.firebase.installations.FirebaseInstallations
import io.drasavia.library.extensions.showToast

class DebugFetchFirebaseToken(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showToast("Token generation in progress")
        FirebaseInstallations.getInstance()
            .getToken(true)
            .addOnCompleteListener(TokenCompleteListener(activity))
    }
}
