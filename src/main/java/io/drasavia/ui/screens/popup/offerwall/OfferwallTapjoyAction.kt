/*
 * Callable action that asks the shared offerwall manager to open Tapjoy.
 */
package io.drasavia.ui.screens.popup.offerwall

import io.drasavia.offerwall.OfferWallAdManagerImpl

class OfferwallTapjoyAction : () -> Unit {
    override fun invoke() {
        OfferWallAdManagerImpl.getInstance().openTapjoy()
    }
}
