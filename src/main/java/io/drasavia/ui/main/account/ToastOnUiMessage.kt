/*
 * Suspend callback that shows a UiError's message as a toast in the given scope, skipping blank
 * messages.
 */
package io.drasavia.ui.main.account

import io.drasavia.library.extensions.showToast
import io.drasavia.ui.compose.activity.ComposeActivityEntryPoint
import io.drasavia.ui.compose.activity.UiError
import kotlinx.coroutines.CoroutineScope

private class ToastOnUiMessage(private val uiState: ComposeActivityEntryPoint) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (uiState as UiError).message.takeIf(String::isNotBlank)?.let {
            scope.showToast(it)
        }
    }
}
