/*
 * Stateless singleton storing the switch value in the debugRetryLimit preference.
 */
package io.drasavia.debug

import io.drasavia.preferences.AppPreference

object DebugRetryLimitToggle : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        AppPreference.debugRetryLimit = value
    }
}
