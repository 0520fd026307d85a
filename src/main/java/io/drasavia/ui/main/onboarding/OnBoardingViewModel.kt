/*
 * Hilt-injected view model that passes the onboarding screen's auto-selection choice to the
 * settings preferences repository through a suspend call, so callers need a coroutine.
 */
package io.drasavia.ui.main.onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.drasavia.datastore.SettingPreferencesRepository
import javax.inject.Inject

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {
    suspend fun saveIsSelectedAuto(isSelectedAuto: Boolean) {
        settingPreferencesRepository.saveIsSelectedAutoPreference(isSelectedAuto)
    }
}
