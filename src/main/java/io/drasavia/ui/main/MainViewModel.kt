/*
 * Holds the screen title and an alignment flag as LiveData for the UI, and starts three network
 * calls in viewModelScope. The foreground call stores two flags from its response through the
 * preference repository, the config call has no handler here, and the app driver lookup writes its
 * campaign fields into AppPreference.
 */
package io.drasavia.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.appdriver.AppDriverApiService
import io.drasavia.appdriver.AppDriverType
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    private val settingPreferencesRepository: PreferenceMarker
) : ViewModel() {

    private val _screenTitle = MutableLiveData("")
    /**
     * Only read-only LiveData is exposed; the setters below use value, so they must be called on
     * the main thread.
     */
    val screenTitle: LiveData<String> get() = _screenTitle
    private val _isAlignStart = MutableLiveData(false)
    val isAlignStart: LiveData<Boolean> get() = _isAlignStart

    fun setAlignStart(isAlignStart: Boolean) {
        _isAlignStart.value = isAlignStart
    }

    fun setTitle(newTitle: String) {
        _screenTitle.value = newTitle
    }

    fun appForegrounded() {
        viewModelScope.launch {
            Api.service.appForegrounded().sendWithMessage({ response ->
                val unchecked = response.data.unchecked
                // Runs on its own Default-dispatcher scope rather than viewModelScope, so clearing
                // the ViewModel does not cancel the saves; the casts need the injected repository
                // to be a SettingPreferencesRepositoryImpl, or they throw ClassCastException.
                CoroutineScope(Dispatchers.Default).launch {
                    (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveGiftGettablePreference(
                        unchecked.gettableGift
                    )
                    (settingPreferencesRepository as SettingPreferencesRepositoryImpl).saveMessageGettablePreference(
                        unchecked.gettableMessage
                    )
                }
            })
        }
    }

    fun config() {
        viewModelScope.launch {
            send(Api.service.getConfig())
        }
    }

    fun getAppDriver() {
        viewModelScope.launch {
            // A failure only prints a line, leaving the stored campaign values untouched.
            AppDriverApiService.getAppDriver(
                AppDriverType.INBOX_GIFT,
                { error ->
                    println("### getAppDriver fail")
                },
                { limitCoin ->
                    AppPreference.setLimitCoinCampaign(limitCoin?.campaign)
                    // When limitCoin is null, null is passed for all three values.
                    AppPreference.setOverWallLink(limitCoin?.clickURL)
                    AppPreference.setViewableImpURL(limitCoin?.viewableImpURL)
                })
        }
    }
}
