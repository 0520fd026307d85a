package common.app.global

import io.drasavia.preferences.AppPreference

object AppSettings {
    val instance: AppSettings
        get() = this

    val localPushEnabled: Boolean
        get() = AppPreference.isLibraryUpdatePush

    var lastPushTime: Long
        get() = AppPreference.sendUpdatePushTime
        set(value) {
            AppPreference.sendUpdatePushTime = value
        }

    fun dateFormat(): String = AppPreference.localeLanguageCode

    val uuidProvider = UuidProvider { AppPreference.uuid }

    fun interface UuidProvider {
        fun uuid(): String
    }
}
