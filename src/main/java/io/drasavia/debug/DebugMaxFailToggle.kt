/*
 * Stateless singleton storing the switch value in the debugMaxFail preference.
 */
package io.drasavia.debug

import io.drasavia.preferences.AppPreference

object DebugMaxFailToggle : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        AppPreference.debugMaxFail = value
    }
}
