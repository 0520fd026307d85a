package io.drasavia.ui.activity

import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.launch

internal fun SplashViewModel.getConfig() {
    // The request is cancelled if the view model is cleared.
    viewModelScope.launch {
        send(
            Api.service.getConfig()
        )
    }
}
