package io.drasavia.ui.search.model

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.SearchHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadHistory(model: SearchHistoryModel) {
    val history = withContext(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.searchHistoryDataDao().getSearchHistory()
    }
    model.history.value = history
}

internal suspend fun deleteKeywordHistory(keyword: String, model: SearchHistoryModel) {
    withContext(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.searchHistoryDataDao().delete(
            SearchHistoryData(keyword, UserPreference.userId, 0L, AppPreference.localeLanguageCode)
        )
    }
    loadHistory(model)
}

internal suspend fun deleteAllHistory(model: SearchHistoryModel) {
    withContext(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.searchHistoryDataDao().deleteAll()
    }
    model.history.value = listOf()
}
