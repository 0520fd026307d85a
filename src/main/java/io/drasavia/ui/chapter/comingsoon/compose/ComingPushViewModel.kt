package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class ComingPushViewModel(val contentType: String, val contentId: Int) : BaseComingViewModel() {
    var pushUiState: ComingUiState by mutableStateOf(ComingUiState.Preparing)
        private set

    fun postComingSoonPush() {
        pushUiState = ComingUiState.Loading
        Api.service.postComingSoonPush(contentType, contentId).sendWithMessage({
            pushUiState = ComingUiState.PushOnSuccess
        }) { _: String, code: Int, message: String ->
            pushUiState = ComingUiState.Error(code, message)
        }
    }

    fun deleteComingSoonPush() {
        pushUiState = ComingUiState.Loading
        Api.service.deleteComingSoonPush(contentType, contentId).sendWithMessage({
            pushUiState = ComingUiState.PushOffSuccess
        }) { _: String, code: Int, message: String ->
            pushUiState = ComingUiState.Error(code, message)
        }
    }
}
