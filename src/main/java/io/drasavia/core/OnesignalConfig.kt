package io.drasavia.core

import android.content.Context
import com.onesignal.OneSignal

/**
 * OneSignal push set-up. This build carries no OneSignal app id: OneSignal ignores an empty id and
 * stays uninitialised, so it registers nothing. Any other id starts its init, which first asks
 * api.onesignal.com for the app's parameters (that request goes out even before privacy consent).
 */
object OnesignalConfig {
    const val ONESIGNAL_APP_ID = ""

    fun initOnesignal(context: Context) {
        OneSignal.initWithContext(context)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }
}
