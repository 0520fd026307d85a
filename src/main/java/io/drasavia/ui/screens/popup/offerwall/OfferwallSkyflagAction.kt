/*
 * Callable action that asks the shared offerwall manager to open Skyflag.
 */
package io.drasavia.ui.screens.popup.offerwall

import io.drasavia.offerwall.OfferWallAdManagerImpl

class OfferwallSkyflagAction : () -> Unit {
    override fun invoke() {
        OfferWallAdManagerImpl.getInstance().openSkyflag()
    }
}
