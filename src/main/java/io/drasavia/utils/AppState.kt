package io.drasavia.utils

/**
 * Whether the whole app is in the background, as the process lifecycle reports it.
 */
object AppState {
    var appInBackground: Boolean = false

    fun isAppInBackground(): Boolean = appInBackground
}
