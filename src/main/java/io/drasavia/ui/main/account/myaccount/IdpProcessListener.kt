/*
 * Callback interface with two click handlers, one taking an IdpListItem, one an IdpService.
 */
package io.drasavia.ui.main.account.myaccount

import io.drasavia.core.IdpService
import io.drasavia.ui.component.IdpListItem

interface IdpProcessListener {

    fun onClick(state: IdpListItem)

    fun onClickIdpService(idpService: IdpService)

}
