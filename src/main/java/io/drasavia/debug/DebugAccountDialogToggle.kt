/*
 * Passes each Boolean it gets into the Compose state that shows or hides the account dialog.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState

class DebugAccountDialogToggle(private val showAccountDialog: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        showAccountDialog.value = value
    }
}
