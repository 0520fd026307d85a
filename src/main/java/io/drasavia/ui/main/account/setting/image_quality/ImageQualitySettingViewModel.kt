/*
 * Exposes the mobile and Wi-Fi image quality settings as StateFlows fed by the repository's data
 * flow, and writes changes back through the same repository.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.datastore.ImageQualityHighMapper
import io.drasavia.datastore.ImageQualityLowMapper
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ImageQualitySettingViewModel(
    private val settingPreferencesRepository: PreferenceMarker,
) : ViewModel() {
    /**
     * Cast at construction, so an injected PreferenceMarker of any other type throws
     * ClassCastException before either flow is built.
     */
    private val repository = (settingPreferencesRepository as SettingPreferencesRepositoryImpl)

    // Mapper variant 6 reads the mobile setting, 7 the Wi-Fi setting
    val mobileImageQuality: StateFlow<ImageQuality> = flow { repository.dataFlow.collect(ImageQualityLowMapper(this)) }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ImageQuality.LOW
    )

    /**
     * WhileSubscribed with no timeout stops collecting when the last subscriber leaves and
     * restarts on the next; until the mapper emits, subscribers see HIGH.
     */
    val wifiImageQuality: StateFlow<ImageQuality> = flow { repository.dataFlow.collect(ImageQualityHighMapper(this)) }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ImageQuality.HIGH
    )

    fun saveMobileImageQuality(imageQuality: ImageQuality) {
        // The write runs in viewModelScope, so clearing the ViewModel cancels it; the saved value
        // reaches mobileImageQuality only via the repository's data flow.
        viewModelScope.launch {
            (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveMobileImageQuality(imageQuality)
        }
    }

    fun saveWifiImageQuality(imageQuality: ImageQuality) {
        // Same pattern as the mobile save, feeding wifiImageQuality.
        viewModelScope.launch {
            (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveWifiImageQuality(imageQuality)
        }
    }
}
