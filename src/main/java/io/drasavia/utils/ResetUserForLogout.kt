/*
 * Clears user preferences, then marks the app as logged out through AppPreference.
 */
package io.drasavia.utils

import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

fun resetUserForLogout() {
    UserPreference.userPreferenceReset()
    //set logout flg
    AppPreference.logout = true
}
