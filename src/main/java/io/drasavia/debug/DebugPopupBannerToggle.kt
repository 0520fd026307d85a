/*
 * Stateless singleton storing the switch value in the debugPopupBannerDisplayMode preference.
 */
package io.drasavia.debug

import io.drasavia.preferences.AppPreference

object DebugPopupBannerToggle : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        AppPreference.debugPopupBannerDisplayMode = value
    }
}
