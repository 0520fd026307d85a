/*
 * Handles each incoming push message by building a launch intent and posting a notification for
 * it. The intent targets MainActivity when DrasaviaApplication.isForeground is set, and
 * SplashActivity otherwise. It carries the message id and click URL as extras inside a
 * PendingIntent. Both branches of the final isAppForeground check post the notification; the
 * foreground branch also shows the title as a toast.
 */
package io.drasavia.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.pridalio.android.push.ToastPushMessageReceiver
import com.pridalio.android.push.message.ToastRemoteMessage
import io.drasavia.analysis.NClick
import io.drasavia.analysis.notificationNclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.util
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity

/**
 * Push Msg를 받는 클래스
 */
class DrasaviaToastPushMessageReceiver : ToastPushMessageReceiver() {
    @JvmField
    val requestCode = 10009

    override fun onMessageReceived(context: Context, remoteMessage: ToastRemoteMessage) {
        // The channel is set before notify, so the notification is posted on library_update_push.
        remoteMessage.setChannelId("library_update_push")

        val message = remoteMessage.message
        val pushId = remoteMessage.message.messageId
        val launchUrl = remoteMessage.message.clickAction
        val intent = if (DrasaviaApplication.isForeground)
            Intent(context, MainActivity::class.java) else Intent(
            context, SplashActivity::class.java
        )

        notificationNclick(NClick.NOTIFICATION, pushId, null, null, "receive", null)

        util.trace("### payload.launchURL = $launchUrl")

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        intent.putExtra("GCM", true)
        intent.putExtra("NOTIFICATION_PUSH_URL", launchUrl)
        intent.putExtra("NOTIFICATION_PUSH_ID", pushId)

        // Adding the hash of pushId and launchUrl gives different messages different request
        // codes, so FLAG_UPDATE_CURRENT only overwrites a PendingIntent for the same pair; the Int
        // sum wraps on overflow.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode + "$pushId$launchUrl".hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        if (!isAppForeground()) {
            notify(context, remoteMessage, pendingIntent)
        } else {
            notify(context, remoteMessage, pendingIntent)
            Toast.makeText(context, message.title, Toast.LENGTH_SHORT).show()
        }
    }
}
