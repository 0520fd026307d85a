/*
 * Exposes the app's settings, stored in a Preferences DataStore, as flows, and writes each one
 * back with a suspend edit. Every read flow derives from the shared dataFlow, which turns an
 * IOException during reading into empty preferences, so readers see default values instead of an
 * error. The three toggle flows wrap one boolean key each in SettingIsChecked, using a fixed
 * default when the key is absent. Each save method runs its own edit transaction on a single key,
 * and DataStore then emits the updated preferences to every flow.
 */
package io.drasavia.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.io.IOException

class SettingPreferencesRepositoryImpl(
    val dataStore: DataStore<Preferences>
) : SettingPreferencesRepository {
    /**
     * The catch sits upstream of every mapped flow, so any exception other than IOException is
     * rethrown and ends collection for all readers at once.
     */
    val dataFlow = dataStore.data
        .catch { exception ->
            // Fall back to empty preferences when the store can't be read
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }

    override val giftGettableFlow = dataFlow
        .map { preferences ->
            val gettable = preferences[giftGettableKey] ?: true
            SettingIsChecked(gettable)
        }

    override val messageGettableFlow = dataFlow
        .map { preferences ->
            val gettable = preferences[messageGettableKey] ?: true
            SettingIsChecked(gettable)
        }

    override val isSelectedAutoFlow = dataFlow
        .map { preferences ->
            val gettable = preferences[isSelectedAutoKey] ?: false
            SettingIsChecked(gettable)
        }

    /**
     * Collection is handed to ImageQualityHighMapper with this FlowCollector, so what is emitted
     * for each Preferences value is decided there.
     */
    override fun getImageQualityFlow(): Flow<ImageQuality> = flow {
        dataFlow.collect(ImageQualityHighMapper(this))
    }

    override fun getImageQualityFlowMobile(): Flow<ImageQuality> = flow {
        dataFlow.collect(ImageQualityLowMapper(this))
    }

    override suspend fun saveGiftGettablePreference(isGiftGettable: Boolean) {
        dataStore.edit { preferences ->
            preferences[giftGettableKey] = isGiftGettable
        }
    }

    override suspend fun saveMessageGettablePreference(isMessageGettable: Boolean) {
        dataStore.edit { preferences ->
            preferences[messageGettableKey] = isMessageGettable
        }
    }

    override suspend fun saveIsSelectedAutoPreference(isSelectedAuto: Boolean) {
        dataStore.edit { preferences ->
            preferences[isSelectedAutoKey] = isSelectedAuto
        }
    }

    /**
     * The value is stored as the text from quality.toString(), so any reader of
     * imageQualityUseMobileKey must accept that exact text.
     */
    override suspend fun saveMobileImageQuality(quality: ImageQuality) {
        dataStore.edit { preferences ->
            preferences[imageQualityUseMobileKey] = quality.toString()
        }
    }

    override suspend fun saveWifiImageQuality(quality: ImageQuality) {
        dataStore.edit { preferences ->
            preferences[imageQualityUseWifiKey] = quality.toString()
        }
    }

    /**
     * These key names are the identifiers on disk, so renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        val giftGettableKey: Preferences.Key<Boolean> = booleanPreferencesKey("gift_gettable")
        val messageGettableKey: Preferences.Key<Boolean> = booleanPreferencesKey("message_gettable")
        val isSelectedAutoKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_selected_auto")
        val imageQualityUseMobileKey: Preferences.Key<String> = stringPreferencesKey("image_quality_use_mobile")
        val imageQualityUseWifiKey: Preferences.Key<String> = stringPreferencesKey("image_quality_use_wifi")
    }
}
