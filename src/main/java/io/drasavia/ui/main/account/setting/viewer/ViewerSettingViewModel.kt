/*
 * Exposes the stored automatic-selection setting as a `StateFlow` for the screen and writes
 * changes back. Both members cast the injected `PreferenceMarker` to
 * `SettingPreferencesRepositoryImpl`, so any other implementation fails with a
 * `ClassCastException`.
 */
package io.drasavia.ui.main.account.setting.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ViewerSettingViewModel(
    private val settingPreferencesRepository: PreferenceMarker
) : ViewModel() {

    /**
     * This reads false until the repository's flow first emits. With `WhileSubscribed()` and no
     * timeout, collection upstream stops as soon as the last collector leaves and starts again
     * with the next one.
     */
    val isSelectedAuto: StateFlow<Boolean> =
        (settingPreferencesRepository as SettingPreferencesRepositoryImpl)
            .isSelectedAutoFlow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = false
            )

    /**
     * This is a suspend function, so callers must launch it from a coroutine.
     */
    suspend fun saveIsSelectedAuto(isSelectedAuto: Boolean) {
        val settingPreferencesRepositoryImpl =
            settingPreferencesRepository as SettingPreferencesRepositoryImpl
        settingPreferencesRepositoryImpl
            .saveIsSelectedAutoPreference(isSelectedAuto)
    }

}
