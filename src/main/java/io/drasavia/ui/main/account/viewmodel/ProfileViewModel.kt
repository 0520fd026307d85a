/*
 * Fetches the member profile in the view model's coroutine scope and publishes the outcome through
 * the inherited UI state, either as success with the response or as an error.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.launch

class ProfileViewModel: UiResultViewModel() {
    var profile = MutableLiveData<ProfileModel>()
    fun getProfileData(){
        viewModelScope.launch {
            // The failure callback ignores its first argument, so only the error code and message
            // reach the UI.
            Api.service.getMemberProfile().sendWithMessage({
                setCurrentUiState(UiSuccess(it))
            }, {_, errorCode, message->
                setCurrentUiState(UiError(errorCode, message))
            })
        }
    }

}
