/*
 * Stateless singleton that stores the switch value in the debugMaintenanceMode preference.
 */
package io.drasavia.debug

import io.drasavia.preferences.AppPreference

object DebugMaintenanceModeToggle : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        AppPreference.debugMaintenanceMode = value
    }
}
