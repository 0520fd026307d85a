/*
 * Loads the home screen payload into an observable MutableState, moving it from
 * HomeNotLoaded.INSTANCE to HomeSuccessResult or HomeErrorResult. A top-level variant writes the
 * same result types into a MainHomeViewModel.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.coroutineScope

class MainHomeModel {
    /**
     * Exposed as MutableState so callers can read or reset it. HomeNotLoaded is the
     * not-yet-loaded value that allows a fetch.
     */
    val state: MutableState<HomeUiState> = mutableStateOf(HomeNotLoaded.INSTANCE)

    /**
     * Calls getHome only while the state is unloaded. A repeat call is a no-op unless a caller
     * first sets state.value back to HomeNotLoaded.INSTANCE.
     */
    suspend fun getMainHome() {
        coroutineScope {
            // Only fetch while the state is still the initial one
            if (state.value == HomeNotLoaded.INSTANCE) {
                try {
                    Api.service.getHome().sendWithMessage(
                        onSuccess = {
                            state.value = HomeSuccessResult(it)
                        },
                        onError = { _, errorCode: Int, message: String ->
                            state.value = HomeErrorResult(errorCode, message)
                        }
                    )
                } catch (e: Exception) {
                    // A thrown exception maps to HomeErrorResult(500, localized home_load_error
                    // text).
                    state.value = HomeErrorResult(500, getToStringFromRes(R.string.home_load_error))
                }
            }
        }

    }


}

/**
 * Has no loaded check or try/catch, so it always issues the request and lets exceptions propagate.
 */
internal fun mainHomeModelGetMainHome(viewModel: MainHomeViewModel) {
    Api.service.getHome().sendWithMessage(
        {
            viewModel.state.value = HomeSuccessResult(it)
        },
        { _, errorCode: Int, message: String ->
            viewModel.state.value = HomeErrorResult(errorCode, message)
        }
    )
}
