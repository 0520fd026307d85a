/*
 * Holds the signed-in user's session, profile, coin balances and mature-content status in the
 * shared `base` store. Each property uses its own name as the storage key. A few setters also
 * report outward: `isGuest` updates a GA4 user property, and its getter sets a Crashlytics key on
 * each read. `avatarImageUrl` pushes its value into a StateFlow that the UI can collect. The
 * `@JvmName` functions give Java callers plain accessors without clashing with the property
 * getters. Two teardown paths exist. `removeAll` deletes a fixed key list, while
 * `userPreferenceReset` writes sign-out values, deletes downloaded EPUB files and resets
 * `AppPreference`.
 */
package io.drasavia.preferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.core.BasePreferences
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.model.ExternalIdpsItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URLEncoder

class UserPreference : BasePreferences() {
    companion object {
        /**
         * Starts empty rather than loaded from storage, and changes only when the `avatarImageUrl`
         * setter runs.
         */
        private val _avatarImageUrlFlow = MutableStateFlow("")
        val avatarImageUrlFlow: StateFlow<String> = _avatarImageUrlFlow

        var accessToken: String = ""
            get() {
                // The stored token is returned URL-encoded as UTF-8, while the setter stores
                // whatever it is given.
                return URLEncoder.encode(base.get("accessToken", ""), "UTF-8")
            }
            set(value) {
                field = base.set("accessToken", value)
            }

        /**
         * Renamed on the JVM because the property getter already compiles to `getAccessToken()`.
         * Kotlin callers still call `getAccessToken()`, and Java sees `accessTokenValue()`.
         */
        @JvmName("accessTokenValue")
        fun getAccessToken(): String = accessToken

        var refreshToken: String = ""
            get() {
                return base.get("refreshToken", "")
            }
            set(value) {
                field = base.set("refreshToken", value)
            }

        var userId: String = ""
            get() {
                return base.get("userId", "")
            }
            set(value) {
                field = base.set("userId", value)
            }

        @JvmName("userIdValue")
        fun getUserId(): String = userId

        var neoIdUid: String = ""
            get() {
                return base.get("neoIdUid", "")
            }
            set(value) {
                field = base.set("neoIdUid", value)
            }

        @JvmName("neoIdUidValue")
        fun getNeoIdUid(): String = neoIdUid

        var isGuest: Boolean = true
            get() {
                val isGuest = base.get("isGuest", true)
                // Every read refreshes the Crashlytics custom key, so crash reports carry the
                // latest stored guest state.
                FirebaseCrashlytics.getInstance().setCustomKey("isGuest", isGuest)
                return isGuest
            }
            set(value) {
                field = base.set("isGuest", value)
                // The GA4 property receives "true" or "false" after the value is stored.
                ga4UserProperty(Ga4Property.IS_GUEST, value.toString())
            }

        @JvmName("isGuestValue")
        fun isGuest(): Boolean = isGuest

        @JvmName("setGuestValue")
        fun setGuest(isGuest: Boolean) {
            this.isGuest = isGuest
        }

        /**
         * The device id the debug screen puts in place of the immutable one; empty when unused.
         */
        var debugUid: String = ""
            get() {
                return base.get("debugUid", "")
            }
            set(value) {
                field = base.set("debugUid", value)
            }

        var deviceUid: String = ""
            get() {
                return base.get("deviceUid", "")
            }
            set(value) {
                field = base.set("deviceUid", value)
            }

        var debugInvalidToken: String = ""
            get() {
                return base.get("debugInvalidToken", "")
            }
            set(value) {
                field = base.set("debugInvalidToken", value)
            }

        var debugInvalidRefreshToken: String = ""
            get() {
                return base.get("debugInvalidRefreshToken", "")
            }
            set(value) {
                field = base.set("debugInvalidRefreshToken", value)
            }

        var nickname: String = ""
            get() {
                return base.get("nickname", "")
            }
            set(value) {
                field = base.set("nickname", value)
            }

        var email: String? = ""
            get() {
                return base.get("email", "")
            }
            set(value) {
                field = base.set("email", value)
            }

        /**
         * Kept only in memory and starts as an empty list on each process start.
         */
        var externalIdps: ArrayList<ExternalIdpsItem>? = arrayListOf()

        var totalCoins: Int = 0
            get() {
                return base.get("totalCoins", 0)
            }
            set(value) {
                field = base.set("totalCoins", value)
            }

        @JvmName("totalCoinsValue")
        fun getTotalCoins(): Int = totalCoins

        var totalCoinsFormat: String = ""
            get() {
                // Reads "0" when unset, not the empty initializer.
                return base.get("totalCoinsFormat", "0")
            }
            set(value) {
                field = base.set("totalCoinsFormat", value)
            }

        var avatarImageUrl: String? = ""
            get() {
                return base.get("avatarImageUrl", "")
            }

            set(value) {
                // A null value is stored and published as an empty string, so the flow never
                // carries null.
                field = base.set("avatarImageUrl", (value ?: ""))
                _avatarImageUrlFlow.value = value ?: ""
            }

        var mobileNumber: String? = ""
            get() {
                return base.get("mobileNumber", "")
            }
            set(value) {
                field = base.set("mobileNumber", value)
            }

        var acceptMature: Boolean = true
            get() {
                return base.get("acceptMature", true)
            }
            set(value) {
                field = base.set("acceptMature", value)
            }

        var certificatedMature: Boolean = false
            get() {
                return base.get("certificatedMature", false)
            }
            set(value) {
                field = base.set("certificatedMature", value)
            }

        var certificatedMatureStatus: String = "unverified"
            get() {
                return base.get("certificatedMatureStatus", "unverified")
            }
            set(value) {
                field = base.set("certificatedMatureStatus", value)
            }

        var certificatedDate: String? = ""
            get() {
                return base.get("certificatedDate", "")
            }
            set(value) {
                field = base.set("certificatedDate", value)
            }

        var debugAccountManagerKey: String = "keyを入力してください"
            get() {
                return base.get("debugAccountManagerKey", "keyを入力してください")
            }
            set(value) {
                field = base.set("debugAccountManagerKey", value)
            }

        var isGoogleUnpDebug: Boolean = false
            get() {
                return base.get("isGoogleUnpDebug", false)
            }
            set(value) {
                field = base.set("isGoogleUnpDebug", value)
            }

        var isAccountError: Boolean = false
            get() {
                return base.get("isAccountError", false)
            }
            set(value) {
                field = base.set("isAccountError", value)
            }

        /**
         * Has no key of its own. Reads and writes go through `isAccountError`.
         */
        var accountError: Boolean
            get() = isAccountError
            @JvmName("accountErrorValue") set(value) {
                isAccountError = value
            }

        /**
         * Kept only in memory, like `readingStack`, and not cleared by either reset.
         */
        var ticketAmount: Int = 0

        var purchasedAmount: Int = 0
            get() {
                return base.get("purchasedAmount", 0)
            }
            set(value) {
                field = base.set("purchasedAmount", value)
            }

        @JvmName("purchasedAmountValue")
        fun getPurchasedAmount(): Int = purchasedAmount

        var freeAmount: Int = 0
            get() {
                return base.get("freeAmount", 0)
            }
            set(value) {
                field = base.set("freeAmount", value)
            }

        @JvmName("freeAmountValue")
        fun getFreeAmount(): Int = freeAmount

        var readingStack: List<Int> = ArrayList()

        /**
         * Removes every stored member value of this class.
         */
        fun removeAll() {
            // Only the listed keys are removed. `deviceUid`, `debugInvalidToken` and
            // `debugInvalidRefreshToken` stay stored.
            listOf(
                "accessToken", "refreshToken", "userId", "neoIdUid", "isGuest", "debugUid", "nickname",
                "email", "totalCoins", "totalCoinsFormat", "avatarImageUrl", "mobileNumber", "acceptMature",
                "certificatedMature", "certificatedMatureStatus", "certificatedDate", "debugAccountManagerKey",
                "isGoogleUnpDebug", "isAccountError", "purchasedAmount", "freeAmount"
            ).forEach { base.removeCommit(it) }
        }

        /**
         * Writes sign-out values through `setCommit` rather than the setters. Because of this, the
         * GA4 report, the Crashlytics key and the avatar flow are not updated here.
         */
        fun userPreferenceReset() {
            base.setCommit("accessToken", "")
            base.setCommit("refreshToken", "")
            base.setCommit("userId", "")
            base.setCommit("neoIdUid", "")
            // A reset user becomes a guest, and `acceptMature` is stored as false, unlike its
            // getter's default of true.
            base.setCommit("isGuest", true)
            base.setCommit("nickname", "")
            base.setCommit("email", "")
            base.setCommit("accessToken", "")
            base.setCommit("certificatedMature", false)
            base.setCommit("certificatedMatureStatus", "unverified")
            base.setCommit("mobileNumber", "")
            base.setCommit("avatarImageUrl", "")
            base.setCommit("acceptMature", false)
            base.setCommit("certificatedDate", "")

            try {
                // A null context throws at `!!`, and that exception is caught with any deletion
                // failure. The reset then continues to `AppPreference.resetCommit`.
                val context = getGlobalContext()!!
                EpubUtil.deleteEpubFileAll(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after the user keys and EPUB files are cleared, even if the deletion failed.
            AppPreference.resetCommit()
        }

    }
}
