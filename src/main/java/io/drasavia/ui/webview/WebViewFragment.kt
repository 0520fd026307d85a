package io.drasavia.ui.webview

import io.drasavia.core.StoreInfo
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

import java.util.HashMap
import java.util.TimeZone

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Builds a new map on every call, so the time and checksum match the moment of the request.
 */
fun getCustomHeaders(): Map<String, String> {
    val customHeaders = HashMap<String, String>()
    // Unix seconds: 1700000000123 ms gives "1700000000".
    val times = (System.currentTimeMillis() / 1000L).toString()

    // Lowercase hex SHA-256 (64 chars) of hashKey + uuid + times + neoIdUid; the same times string
    // goes out as X-drasavia-request-time.
    val str = String(Hex.encodeHex(DigestUtils.sha256(AppPreference.getHashKey() + AppPreference.getUuid() + times + UserPreference.getNeoIdUid())))

    customHeaders["Content-Type"] = "application/x-www-form-urlencoded"
    customHeaders["Accept-Language"] = AppPreference.languageCode
    customHeaders["User-Agent"] = AppPreference.getDrasaviaUserAgent()
    customHeaders["X-drasavia-client-os"] = "aos"
    customHeaders["X-drasavia-client-version"] = "203"
    customHeaders["X-drasavia-neoid-uid"] = UserPreference.getNeoIdUid()
    customHeaders["X-drasavia-access-token"] = UserPreference.getAccessToken()
    customHeaders["X-drasavia-client-uid"] = AppPreference.getUuid()
    customHeaders["X-drasavia-client-platform"] = "app"
    customHeaders["X-drasavia-client-adid"] = AppPreference.getAdvertiginId()
    customHeaders["X-drasavia-client-immutable-uid"] = AppPreference.getDeviceUid()
    customHeaders["X-drasavia-client-store"] = StoreInfo.instance.storeLabel
    // The device-token and fcm-token headers carry the same value.
    customHeaders["X-drasavia-client-device-token"] = AppPreference.getDeviceToken()
    customHeaders["X-drasavia-client-fcm-token"] = AppPreference.getDeviceToken()
    customHeaders["X-drasavia-request-time"] = times
    customHeaders["X-drasavia-timezone-id"] = TimeZone.getDefault().id
    customHeaders["X-drasavia-check-sum"] = str
    return customHeaders
}
