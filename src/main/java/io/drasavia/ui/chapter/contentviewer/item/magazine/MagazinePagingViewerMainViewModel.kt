package io.drasavia.ui.chapter.contentviewer.item.magazine

import androidx.lifecycle.ViewModel
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.datastore.SelectedAutoMapper
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MagazinePagingViewerMainViewModel(
    private val settingPreferencesRepository: PreferenceMarker,
) : ViewModel() {
    private val repository = (settingPreferencesRepository as SettingPreferencesRepositoryImpl)

    fun isSelectedAuto(): Flow<Boolean> = flow { repository.dataFlow.collect(SelectedAutoMapper(this)) }
}
