/*
 * Holds the state of a content viewer screen: the loaded detail, the image quality setting, an
 * unlock flag, parsed EPUB OPF data and an overscroll flag. Other code writes these fields and
 * observes them. Apart from reading the image quality preference, the view model does no work of
 * its own.
 */
package io.drasavia.ui.chapter.contentviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.core.DrasaviaApplication
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.getImageQualityFlow
import io.drasavia.datastore.getImageQualityFlowMobile
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.model.DetailModel
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class ContentViewerViewModel(
    settingPreferencesRepository: PreferenceMarker
) : ViewModel() {

    var content = MutableLiveData<DetailModel>()
    /**
     * The Wi-Fi check runs once, at construction, so the chosen preference source stays fixed even
     * if the connection later changes. A null application instance selects the mobile source. The
     * flow starts at null and stays active for 5 seconds after its last collector leaves.
     */
    val imageQualityFlow: StateFlow<ImageQuality?> = if (DrasaviaApplication.instance?.isWifiConnected() == true) {
        settingPreferencesRepository.getImageQualityFlow()
    } else {
        settingPreferencesRepository.getImageQualityFlowMobile()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    private val _isUnlockFlow = MutableStateFlow(false)
    val isUnlockFlow = _isUnlockFlow.asStateFlow()
    var parsedOpfData: MutableLiveData<Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>>? = MutableLiveData()

    fun checkUnlockEpisode(checkValue: Boolean) {
        _isUnlockFlow.value = checkValue
    }

    var isOverScroll = false
    /**
     * Returns true only when an overscroll has been recorded and the caller reports being on the
     * last page.
     */
    fun displayOverScrollUi(isLastPage: Boolean): Boolean {
        return (isOverScroll && isLastPage)
    }
}
