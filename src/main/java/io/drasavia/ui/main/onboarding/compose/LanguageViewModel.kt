/*
 * Fetches the language setting from the API on a coroutine and publishes the outcome as UI state
 * inherited from UiResultViewModel. load simply delegates to getLanguage. A successful response is
 * stored as UiSuccess, while API errors and thrown exceptions become UiError. language then reads
 * the success payload back out of that state.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.LanguageModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.launch

class LanguageViewModel : UiResultViewModel() {
    /**
     * Null while the state is not UiSuccess, or when its data is not a LanguageModel, for example
     * after an error.
     */
    val language: State<LanguageModel?> = derivedStateOf {
        (currentUiState as? UiSuccess)?.data as? LanguageModel
    }

    fun load() {
        getLanguage()
    }

    fun getLanguage() {
        viewModelScope.launch {
            try {
                Api.service.getLanguage()
                        .sendWithMessage(
                                onSuccess = { setCurrentUiState(UiSuccess(data = it)) },
                                onError = { _, code, message ->
                                    setCurrentUiState(
                                            UiError(
                                                    errorCode = code,
                                                    message = message
                                            )
                                    )
                                }
                        )
            } catch (e: Exception) {
                // Any exception thrown inside the try block is reported with the fixed code 500
                // and a localized communication-error message.
                setCurrentUiState(
                        UiError(
                                errorCode = 500,
                                message = R.string.setting_communication_error.getToStringFromRes()
                        )
                )
            }
        }
    }
}
