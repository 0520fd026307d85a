/*
 * Loads the account's device list into the inherited UI state and removes a device once the user
 * confirms a dialog. getDeviceList sets Success or Error from the request callbacks. A successful
 * delete calls getDeviceList again, so the state then holds the refreshed list.
 */
package io.drasavia.ui.help

import android.app.Activity
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DeviceListItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.BaseComposeViewModel
import io.drasavia.ui.compose.activity.BaseComposeViewModel.UiState
import io.drasavia.ui.component.CGDialog
import kotlinx.coroutines.launch

class DeviceListViewModel : BaseComposeViewModel() {

    fun getDeviceList() {
        viewModelScope.launch {
            try {
                sendWithMessage(
                    responseCall = Api.service.postUserDevice(),
                    onSuccess = { currentUiState = UiState.Success(it) },
                    onFailed = { _, errorCode, message ->
                        currentUiState = UiState.Error(errorCode, message)
                    }
                )
            } catch (exception: Exception) {
                // A thrown exception, unlike a failure reported through onFailed, becomes a fixed
                // code 500 with the common error text.
                currentUiState = UiState.Error(500, getToStringFromRes(R.string.error_common))
            }
        }
    }

    /** Asks before removing [item] from the account's devices; the list is fetched again after it. */
    fun showUnBindingDialog(activity: Activity, item: DeviceListItem) {
        // The delete request is sent only from submitFunc. A failed delete replaces the list state
        // with Error instead of refetching.
        CGDialog(activity).set(
            title = activity.getString(R.string.button_release),
            message = item.deviceName,
            submit = activity.getString(R.string.button_release),
            cancel = activity.getString(R.string.cancel),
            submitFunc = {
                sendWithMessage(
                    Api.service.deleteUserDevice(item.uuid),
                    { getDeviceList() },
                    { _, errorCode, message -> currentUiState = UiState.Error(errorCode, message) }
                )
            }
        ).show()
    }
}
