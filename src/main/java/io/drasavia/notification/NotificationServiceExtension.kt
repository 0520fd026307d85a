/*
 * Intercepts each incoming OneSignal push before it is displayed. It logs the event and any action
 * buttons, and reports the push's type and number to AppsFlyer and NClick. It then hands an
 * unmodified mutable copy back to OneSignal.
 */
package io.drasavia.notification

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerReceiveNotificationEvent
import io.drasavia.analysis.baseEventParameter
import io.drasavia.analysis.nclick

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        OneSignal.onesignalLog(
            OneSignal.LOG_LEVEL.VERBOSE,
            "OSRemoteNotificationReceivedHandler fired! with OSNotificationReceived: $notificationReceivedEvent"
        )

        val notification = notificationReceivedEvent.notification
        notification.actionButtons?.forEach {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "ActionButton: $it")
        }

        val mutableNotification = notification.mutableCopy()
        // The extender returns the builder untouched, so the displayed notification keeps
        // OneSignal's default appearance.
        mutableNotification.setExtender { builder -> builder }
        // A missing "type" or "pushno" key throws, and so does a null additionalData. The catch
        // only prints the error, so reporting is skipped while display still goes ahead.
        try {
            val params: HashMap<String, Any> = baseEventParameter()
            params["push_type"] = notification.additionalData.getString("type")
            // Both the AppsFlyer event and the NClick record depend on pushno. If it cannot be
            // read, neither is sent, even when "type" was already added to params.
            notification.additionalData.getInt("pushno").run {
                params["notificationId"] = this
                appsFlyerReceiveNotificationEvent(params)
                nclick(type = NClick.RECEIVE_PUSH, id = this.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Placed after the try, so the copy is handed back even when reporting fails.
        notificationReceivedEvent.complete(mutableNotification)
    }
}
