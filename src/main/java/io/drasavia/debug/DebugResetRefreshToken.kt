/*
 * Replaces the stored refresh token with a new random UUID string.
 */
package io.drasavia.debug

import io.drasavia.preferences.UserPreference
import java.util.UUID

object DebugResetRefreshToken : Function0<Unit> {
    override fun invoke() {
        UserPreference.refreshToken = UUID.randomUUID().toString()
    }
}
