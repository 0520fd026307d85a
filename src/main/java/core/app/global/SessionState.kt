package core.app.global

import io.drasavia.core.BasePreferences
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

object SessionState {

    val current: Session
        get() = Session

    val session: Session
        get() = Session

    val user: Session
        get() = Session

    val accountInfo: Session
        get() = Session

    val isAuthenticated: Session
        get() = Session

    val instance: Instance
        get() = Instance

    fun setGuest(isGuest: Boolean) {
        UserPreference.isGuest = isGuest
    }

    fun setEmail(email: String?) {
        UserPreference.email = email
    }

    fun setNickname(nickname: String) {
        UserPreference.nickname = nickname
    }

    fun getEmail(): String? = UserPreference.email

    fun getNickname(): String = UserPreference.nickname

    fun getAffiliation(): String = UserPreference.userId

    object Session {
        fun token(): String = BasePreferences.base.get("accessToken", "")

        fun refreshToken(): String = UserPreference.refreshToken

        fun id(): String = UserPreference.neoIdUid

        fun userId(): String = UserPreference.userId

        fun userNumber(): String = UserPreference.userId

        fun userNo(): String = UserPreference.userId

        fun userKey(): String = UserPreference.userId

        fun email(): String? = UserPreference.email

        fun nickname(): String = UserPreference.nickname

        fun deviceId(): String = AppPreference.uuid

        fun isGuest(): Boolean = UserPreference.isGuest

        fun isLoggedIn(): Boolean = !UserPreference.isGuest

        fun isAccountError(): Boolean = UserPreference.isAccountError

        fun setAccountError(isAccountError: Boolean) {
            UserPreference.isAccountError = isAccountError
        }

        fun isAccountLocked(): Boolean = UserPreference.isAccountError

        fun isAccountDeletionRestricted(): Boolean = UserPreference.isGuest
    }

    object Instance {
        val userId: String
            get() = UserPreference.userId

        @JvmName("userIdValue")
        fun getUserId(): String = userId

        var isGuest: Boolean
            get() = UserPreference.isGuest
            set(value) {
                UserPreference.isGuest = value
            }

        val isLoggedIn: Boolean
            get() = !UserPreference.isGuest
    }
}
