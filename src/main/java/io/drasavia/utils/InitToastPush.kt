/*
 * Push helpers: initCommonPush hands the Context to OnesignalConfig for setup, onesignalSetUserId
 * links the stored user id to OneSignal as its external id, and toastPushProcessLog traces an
 * error code and message between marker lines.
 */
package io.drasavia.utils

import android.content.Context
import com.onesignal.OneSignal
import io.drasavia.core.OnesignalConfig
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.UserPreference

fun Context.initToastPush() {
}

fun Context.initCommonPush() {
    OnesignalConfig.initOnesignal(this)
}

fun Context.registerToastToken() {
}

fun Context.registerToastTokenDefault() {
}

fun Context.unregisterToken() {
}

fun Context.buildToastNotification() {
}

fun addToastNotificationTags() {
}

fun toastPushProcessLog(errorCode: Int, errorMessage: String) {
    trace("###### toastPushProcessLog START #######")
    trace("errorCode : $errorCode")
    trace("errorMessage : $errorMessage")
    trace("###### toastPushProcessLog END #######")
}

fun onesignalSetUserId() {
    // Uses whatever UserPreference.userId holds when this is called.
    OneSignal.setExternalUserId(UserPreference.userId)
}
