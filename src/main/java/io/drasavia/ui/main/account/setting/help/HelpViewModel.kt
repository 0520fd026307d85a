/*
 * Requests the help list as soon as the ViewModel is created and publishes the outcome as a
 * success or error UI state.
 */
package io.drasavia.ui.main.account.setting.help

import androidx.lifecycle.viewModelScope
import io.drasavia.model.HelpListModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.launch

class HelpViewModel : UiResultViewModel() {

    init {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before
        // it completes.
        viewModelScope.launch {
            Api.service.getHelpList().sendWithMessage(
                onSuccess = {
                    setCurrentUiState(UiSuccess(data = it))

                },
                onError = { _, code, message ->
                    setCurrentUiState(UiError(code, message))

                }
            )
        }
    }

}
