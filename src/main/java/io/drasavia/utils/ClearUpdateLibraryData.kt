/*
 * Deletes the current user's records through the update-library update DAO.
 */
package io.drasavia.utils

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.UserPreference

fun clearUpdateLibraryData() {
    DrasaviaApplication.appDataBase.updateLibraryUpdateDao()
        .deleteAll(UserPreference.userId)
}
