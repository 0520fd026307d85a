/*
 * Replaces the stored access token with a new random UUID string.
 */
package io.drasavia.debug

import io.drasavia.preferences.UserPreference
import java.util.UUID

object DebugResetAccessToken : Function0<Unit> {
    override fun invoke() {
        UserPreference.accessToken = UUID.randomUUID().toString()
    }
}
