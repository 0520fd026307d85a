package io.drasavia.ui.help

import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.BaseComposeViewModel
import io.drasavia.ui.compose.activity.BaseComposeViewModel.UiState
import kotlinx.coroutines.launch

class DeviceListViewModel : BaseComposeViewModel() {

    /**
     * Each call launches its own coroutine, and every result overwrites currentUiState.
     */
    fun getDeviceList() {
        viewModelScope.launch {
            try {
                sendWithMessage(
                    Api.service.postUserDevice(),
                    { currentUiState = UiState.Success(it) },
                    { _, errorCode, message ->
                        currentUiState = UiState.Error(errorCode, message)
                    }
                )
            } catch (exception: Exception) {
                // Exceptions thrown while building or sending the request also end as Error, with
                // code 500 and the generic error text.
                currentUiState = UiState.Error(500, getToStringFromRes(R.string.error_common))
            }
        }
    }
}
