/*
 * Starts the account error screen through a helper on the debug activity, then sets
 * ignoreReturnedToForegroundRequest to true.
 */
package io.drasavia.debug

import io.drasavia.preferences.AppPreference
import io.drasavia.utils.accountErrorActivityForResult

class DebugAccountErrorAction(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        activity.accountErrorActivityForResult()
        AppPreference.ignoreReturnedToForegroundRequest = true
    }
}
