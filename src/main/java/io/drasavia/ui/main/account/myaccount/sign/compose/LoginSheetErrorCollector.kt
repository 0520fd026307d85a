/*
 * Collects LoginUiState values and, only for Error, writes that state's sign-in message into the
 * referenced MutableState. The ref's element is read on each emit, and Success and every other
 * state are ignored.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class LoginSheetErrorCollector(val errorMassageArray: Ref.ObjectRef<MutableState<String>>) : FlowCollector<LoginUiState> {
    override suspend fun emit(value: LoginUiState) {
        when (value) {
            is LoginUiState.Success -> {
            }
            is LoginUiState.Error -> {
                errorMassageArray.element.value = value.signInModel.message
            }
            else -> {
            }
        }
    }
}
