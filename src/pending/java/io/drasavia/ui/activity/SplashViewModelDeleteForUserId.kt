package io.drasavia.ui.activity

import androidx.lifecycle.viewModelScope
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.launch

internal fun SplashViewModel.deleteForUserId() {
    viewModelScope.launch {
        // A failed delete is only logged and leaves the UI state unchanged.
        try {
            DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao().deleteForUserId(UserPreference.userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
