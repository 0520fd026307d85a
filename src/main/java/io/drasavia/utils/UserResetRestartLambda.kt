/*
 * Top-level suspend function that only calls UserPreference.userPreferenceReset.
 */
package io.drasavia.utils

import io.drasavia.preferences.UserPreference

@Suppress("unused")
suspend fun userResetRestartLambda() {
    UserPreference.userPreferenceReset()
}
