/*
 * Receives the result of the Tapjoy.connect call made by readyTapjoy and only records it. On
 * either outcome it traces and sends an nclick event whose value is the user ID and advertiginId
 * joined by an underscore.
 */
package io.drasavia.offerwall

import com.tapjoy.TJConnectListener
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

class TapjoyConnectCallback(val owner: OfferWallAdManagerImpl) : TJConnectListener() {
    override fun onConnectFailure(code: Int, message: String) {
        trace("### Tapjoy.onConnectFail()")
        // For example, user 42 with advertising ID abc sends 42_abc.
        nclick(NClick.OFFERWALL_CONNECT_ERROR, changeValue = UserPreference.userId + "_" + AppPreference.advertiginId)
    }

    override fun onConnectSuccess() {
        trace("### Tapjoy.onConnectSuccess()")
        nclick(NClick.OFFERWALL_CONNECT_SUCCESS, changeValue = UserPreference.userId + "_" + AppPreference.advertiginId)
    }
}
