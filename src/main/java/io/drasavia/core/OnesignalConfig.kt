package io.drasavia.core

import android.content.Context
import com.onesignal.OneSignal

/**
 * OneSignal push set-up. This build carries no OneSignal app id, so OneSignal registers nothing.
 */
object OnesignalConfig {
    const val ONESIGNAL_APP_ID = ""

    fun initOnesignal(context: Context) {
        OneSignal.initWithContext(context)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }
}
