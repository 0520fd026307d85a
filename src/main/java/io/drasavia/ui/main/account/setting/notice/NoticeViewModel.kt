/*
 * Loads the notice list from the API and publishes the response, or the error code and message, as
 * UI state.
 */
package io.drasavia.ui.main.account.setting.notice

import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.launch

class NoticeViewModel : UiResultViewModel() {
    fun getNoticeList() {
        viewModelScope.launch {
            // Each call starts a new request; onFailure drops its first argument and keeps only
            // code and message.
            Api.service.getNoticeList().sendWithMessage(
                onResponse = {
                    setCurrentUiState(UiSuccess(it))
                },
                onFailure = { _, code, message ->
                    setCurrentUiState(UiError(code, message))
                }
            )
        }
    }
}
