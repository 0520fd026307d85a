/*
 * Exposes stored login values and a device uuid, kept in the legacy preference files login.dat and
 * uuid.dat, as companion properties backed by baseLegacyPreferences. Every getter reads the store
 * afresh with a default, and every setter writes through to it, so callers always see the latest
 * stored value. The helper functions build on these getters to test for a stored login, print or
 * log a snapshot, and clear the data.
 */
package io.drasavia.library.legacy

import io.drasavia.library.extensions.trace
import java.net.URLDecoder
import java.net.URLEncoder

class LegacyUserPreference : BaseLegacyPreferences() {

    companion object {
        /**
         * File name used by every login-related get and set below; the uuid is kept apart under
         * NAME_UUID.
         */
        const val NAME_LOGIN = "login.dat"

        // Stored token is returned URL-encoded
        var legacyAccessToken: String = ""
            get() = URLEncoder.encode(baseLegacyPreferences.get(NAME_LOGIN, "token", ""), "UTF-8")
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "token", value)
            }

        var legacyRefreshToken: String = ""
            get() = baseLegacyPreferences.get(NAME_LOGIN, "refreshtoken", "")
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "refreshtoken", value)
            }

        var legacyUserId: String = ""
            get() = baseLegacyPreferences.get(NAME_LOGIN, "userid", "")
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "userid", value)
            }

        var legacyNeoId: String = ""
            get() = baseLegacyPreferences.get(NAME_LOGIN, "neoid", "")
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "neoid", value)
            }

        /**
         * With nothing stored, the user counts as a guest, because true is the default passed to
         * get.
         */
        var legacyIsGuest: Boolean = true
            get() = baseLegacyPreferences.get(NAME_LOGIN, "isguest", true)
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "isguest", value)
            }

        fun isGuestLegacyUser() = legacyIsGuest

        var legacyUserno: Long = 0L
            get() = baseLegacyPreferences.get(NAME_LOGIN, "userno", 0L)
            set(value) {
                field = baseLegacyPreferences.set(NAME_LOGIN, "userno", value)
            }

        /**
         * Checks the URL-encoded token, so a stored token of one space encodes to "+" and counts
         * as present; a non-blank neo id is needed too.
         */
        fun isLegacyUser() = legacyNeoId.isNotBlank() && legacyAccessToken.isNotBlank()

        const val NAME_UUID = "uuid.dat"

        var legacyUuid: String = ""
            get() = baseLegacyPreferences.get(NAME_UUID, "KEY_ANDROID_UUID", "")
            set(value) {
                field = baseLegacyPreferences.set(NAME_UUID, "KEY_ANDROID_UUID", value)
            }

        /**
         * Each getter is read once into a local that shadows the property, so each value in the
         * string comes from a single store read; the token appears in its encoded form.
         */
        fun legacyUserToString(): String {
            val legacyUserno = legacyUserno
            val legacyNeoId = legacyNeoId
            val legacyUuid = legacyUuid
            val legacyIsGuest = legacyIsGuest
            val legacyAccessToken = legacyAccessToken
            return buildString {
                append(" LegacyUserno : ").append(legacyUserno).append(" \n LegacyNeoId : ")
                    .append(legacyNeoId)
                    .append(" \n LegacyUuid : ").append(legacyUuid).append(" \n LegacyIsGuest : ")
                    .append(legacyIsGuest)
                    .append(" \n LegacyAccessToken : ").append(legacyAccessToken)
            }
        }

        // Keeps token values out of the log output
        private fun redact(secret: String) = if (secret.isEmpty()) "" else "<${secret.length} chars>"

        fun checkData() {
            trace("### START LegacyUserPreference START ###")
            trace("LegacyAccessToken : ${redact(legacyAccessToken)}")
            // Decoding undoes the getter's encoding, so this length matches the stored token,
            // while the line above can be longer, since one "/" encodes to the three chars "%2F".
            trace("LegacyAccessToken decode: ${redact(URLDecoder.decode(legacyAccessToken, "UTF-8"))}")
            trace("LegacyRefreshToken : ${redact(legacyRefreshToken)}")
            trace("LegacyUserId : $legacyUserId")
            trace("LegacyNeoId : $legacyNeoId")
            trace("LegacyIsGuest : $legacyIsGuest")
            trace("LegacyUserno : $legacyUserno")
            trace("LegacyUuid : $legacyUuid")
            trace("### END LegacyUserPreference END ###")
        }

        fun removeLegacyData() {
            trace("### removeLegacyData")
            baseLegacyPreferences.clearLegacyData()
        }
    }
}
