/*
 * Asks Config to open the app in the Play Store, passing the activity's base context rather than
 * the activity.
 */
package io.drasavia.debug

import io.drasavia.core.Config

class DebugOpenPlayStoreAction(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        Config.openAppInPlayStore(activity.baseContext)
    }
}
