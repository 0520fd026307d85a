/*
 * Closes the account dialog by setting its shared Compose state to false, whatever it held.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState

class DebugHideAccountDialog(private val showAccountDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showAccountDialog.value = false
    }
}
