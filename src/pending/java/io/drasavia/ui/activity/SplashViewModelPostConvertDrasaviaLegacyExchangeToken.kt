package io.drasavia.ui.activity

import androidx.lifecycle.viewModelScope
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch
import java.net.URLDecoder

/**
 * ds arrives URL-encoded and is decoded as UTF-8 before being sent with the legacy id.
 */
internal fun SplashViewModel.postConvertDrasaviaLegacyExchangeToken(ds: String) {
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
