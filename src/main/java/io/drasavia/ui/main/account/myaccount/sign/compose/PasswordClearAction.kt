/*
 * A callable object that empties the bound password text state when invoked.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.runtime.MutableState

internal class PasswordClearAction(val passwordState: MutableState<String>) : () -> Unit {
    override fun invoke() { passwordState.value = "" }
}
