package io.drasavia.debug.items

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.ui.activity.SplashActivity

class PushNotification(val type: String) {
    var titleId: Int = 0
    var body: String = ""

    companion object {
        const val UPDATES = "updates"
    }
}

class NotificationData(val notification: PushNotification, val extras: Bundle)

class ApplicationNotification private constructor() {

    fun writeUpdateTable(data: NotificationData) {
        val context = DrasaviaApplication.applicationContext() ?: return
        val notification = data.notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(notification.type, notification.type, NotificationManager.IMPORTANCE_HIGH)
            )
        }

        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtras(data.extras)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, notification.type)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(context.getString(notification.titleId))
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        notificationManager.notify(1000, builder.build())
    }

    companion object {
        val instance = ApplicationNotification()
    }
}
