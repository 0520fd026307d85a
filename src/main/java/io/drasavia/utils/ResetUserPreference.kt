/*
 * Resets user preferences through UserPreference.userPreferenceReset and does nothing else.
 */
package io.drasavia.utils

import io.drasavia.preferences.UserPreference

fun resetUserPreference() {
    UserPreference.userPreferenceReset()
}
