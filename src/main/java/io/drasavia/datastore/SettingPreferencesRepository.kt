package io.drasavia.datastore

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.Flow

interface SettingPreferencesRepository : PreferenceMarker {
    val giftGettableFlow: Flow<Boolean>
    val messageGettableFlow: Flow<Boolean>
    val isSelectedAutoFlow: Flow<Boolean>

    fun getImageQualityFlow(): Flow<ImageQuality>
    fun getImageQualityFlowMobile(): Flow<ImageQuality>

    suspend fun saveGiftGettablePreference(isGiftGettable: Boolean)
    suspend fun saveMessageGettablePreference(isMessageGettable: Boolean)
    suspend fun saveIsSelectedAutoPreference(isSelectedAuto: Boolean)
    suspend fun saveMobileImageQuality(quality: ImageQuality)
    suspend fun saveWifiImageQuality(quality: ImageQuality)
}

fun PreferenceMarker.getImageQualityFlow(): Flow<ImageQuality> =
    (this as SettingPreferencesRepository).getImageQualityFlow()

fun PreferenceMarker.getImageQualityFlowMobile(): Flow<ImageQuality> =
    (this as SettingPreferencesRepository).getImageQualityFlowMobile()

fun SettingIsChecked(isChecked: Boolean): Boolean = isChecked
