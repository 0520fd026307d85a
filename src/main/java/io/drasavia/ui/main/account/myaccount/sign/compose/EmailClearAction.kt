/*
 * A callable object that empties the bound email text state when invoked.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.runtime.MutableState

internal class EmailClearAction(val emailState: MutableState<String>) : () -> Unit {
    override fun invoke() { emailState.value = "" }
}
