/*
 * Applies a fetched response to app-wide state: sync copies its settings into companion flags and
 * a preference, so the flags keep their defaults until sync first runs.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

data class StaticJsonModel(
    override var result: Result,
    var data: StaticJson
) : BaseResponse() {
    companion object {
        /**
         * Shared by all instances; each sync overwrites it.
         */
        var fbRecordException: Boolean = true
        var fbRecordLog: Boolean = true
        var enableToastLog: Boolean = false
    }

    override fun sync() {
        // Set to false on every sync, whatever the response holds.
        AppPreference.enableComicActivityTransiton = false

        // A missing firebase section or flag falls back to true.
        fbRecordException = data.firebase?.recordException ?: true
        fbRecordLog = data.firebase?.recordLog ?: true
        // Toast logging is turned on only for the user ids listed in the config
        enableToastLog = data.toastLog?.enableUser?.any {
            // Ids match as decimal strings, so 42 matches a userId of "42".
            UserPreference.userId == it.toString()
        } ?: false
    }
}
