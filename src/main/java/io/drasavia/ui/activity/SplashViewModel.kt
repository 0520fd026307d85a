package io.drasavia.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.net.URLDecoder

class SplashViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Initialize)
    val uiState: StateFlow<SplashUiState> = _uiState

    fun appLaunched() {
        // The response is not inspected here; this only reports the launch.
        viewModelScope.launch {
            send(Api.service.appLaunched())
        }
    }

    fun deleteForUserId() {
        viewModelScope.launch {
            // A failed delete is only logged and leaves the UI state unchanged.
            try {
                DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao().deleteForUserId(UserPreference.userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getConfig() {
        // The request is cancelled if the view model is cleared.
        viewModelScope.launch {
            send(
                Api.service.getConfig()
            )
        }
    }

    /**
     * ds arrives URL-encoded and is decoded as UTF-8 before being sent with the legacy id.
     */
    fun postConvertDrasaviaLegacyExchangeToken(ds: String = LegacyUserPreference.legacyAccessToken) {
        viewModelScope.launch {
            sendWithMessage(
                Api.service.postConvertDrasaviaLegacyExchangeToken(
                    LegacyUserPreference.legacyNeoId,
                    URLDecoder.decode(ds, "UTF-8")
                ),
                {
                    // Either outcome is published through _uiState for the splash screen.
                    _uiState.value = SplashUiState.Success
                },
                { _, errCode, message ->
                    _uiState.value = SplashUiState.Error(errCode, message)
                }
            )
        }
    }
}
