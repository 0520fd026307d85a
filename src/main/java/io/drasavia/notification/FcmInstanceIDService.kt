/*
 * Receives each new Firebase messaging token, traces it and stores it in
 * AppPreference.deviceToken.
 */
package io.drasavia.notification

import com.google.firebase.messaging.FirebaseMessagingService
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference

class FcmInstanceIDService : FirebaseMessagingService() {
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        trace("### FirebaseMessagingService deviceToken = $newToken")
        // Overwrites any previously stored token, so the latest one wins.
        AppPreference.deviceToken = newToken
    }
}
