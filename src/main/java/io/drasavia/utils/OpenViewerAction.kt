package io.drasavia.utils

import io.drasavia.preferences.AppPreference

/**
 * The confirm action of the Wi-Fi-only dialog: it turns Wi-Fi-only off so the viewer can open.
 */
object OpenViewerAction : () -> Unit {
    override fun invoke() {
        AppPreference.isWifiOnly = false
    }
}
