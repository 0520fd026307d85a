package io.drasavia.utils

import android.content.Context
import io.drasavia.preferences.UserPreference

/**
 * Resets the user preferences and ends the app when no NeoID user id remains.
 */
fun resetUserAndEndApplication(context: Context) {
    UserPreference.userPreferenceReset()
    // Checked after the reset, so it sees the value the reset left.
    if (UserPreference.neoIdUid.isNullOrBlank()) {
        ExitProcess.endApp(context)
    }
}
