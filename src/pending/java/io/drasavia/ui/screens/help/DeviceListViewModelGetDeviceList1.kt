/*
 * Asks the API for the user's devices through postUserDevice and puts the result into the view
 * model's UI state. Success becomes UiSuccess with the response, and a failure becomes UiError
 * with the code and message.
 */
package io.drasavia.ui.screens.help

import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess

private class DeviceListViewModelGetDeviceList1(private val viewModel: DeviceListViewModel) :
    () -> Unit {
    override fun invoke() {
        try {
            sendWithMessage(Api.service.postUserDevice(), {
                viewModel.setCurrentUiState(UiSuccess(it))
            }) { _, code, message ->
                viewModel.setCurrentUiState(UiError(code, message))
            }
        } catch (err: Exception) {
            // An exception while starting the request becomes a 500 error with the generic system
            // message.
            viewModel.setCurrentUiState(UiError(500, R.string.common_info_system.toStringFromRes))
        }
    }
}
