/*
 * Looks up the stored SNS event for the current user id, device uid, language code and given
 * dbVer, the keys ShareLinkCallback writes.
 */
package io.drasavia.utils

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.DrasaviaSnsEvent

fun selectSnsEvent(dbVer: Int): DrasaviaSnsEvent {
    return DrasaviaApplication.appDataBase.DrasaviaSnsEventDao()
        .selectAdFile(
            UserPreference.userId, AppPreference.deviceUid,
            AppPreference.languageCode, dbVer
        )
}
