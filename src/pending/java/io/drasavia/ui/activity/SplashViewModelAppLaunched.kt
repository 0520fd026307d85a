package io.drasavia.ui.activity

import androidx.lifecycle.viewModelScope
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlinx.coroutines.launch

internal fun SplashViewModel.appLaunched() {
    // The response is not inspected here; this only reports the launch.
    viewModelScope.launch {
        send(Api.service.appLaunched())
    }
}
