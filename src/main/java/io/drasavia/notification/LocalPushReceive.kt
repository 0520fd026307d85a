package io.drasavia.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.SplashActivity
import java.util.UUID

class LocalPushReceive : BroadcastReceiver() {

    fun registerLocalPush(contentId: Int, recoverInterval: Long, name: String) {
        registerRecoverPush(contentId, recoverInterval, name)
    }

    fun registerRecoverPush(contentId: Int, spSeconds: Long, message: String) {
        val context = DrasaviaApplication.applicationContext() ?: return
        val intent = Intent(context, LocalPushReceive::class.java)
        intent.putExtra(KEY_CONTENT_ID, contentId)
        intent.putExtra(KEY_MESSAGE, message)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            contentId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + spSeconds * 1000L, pendingIntent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (AppPreference.isFreeRecoveryUpdatePush.not()) return
        val contentId = intent.getIntExtra(KEY_CONTENT_ID, 0)
        val message = intent.getStringExtra(KEY_MESSAGE).orEmpty()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "rental recovery push", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val mIntent = Intent(context, SplashActivity::class.java)
        mIntent.putExtra("LOCAL_RENTAL_PUSH", true)
        mIntent.putExtra("NOTIFICATION_PUSH_NO", UUID.randomUUID().toString())
        mIntent.putExtra("NOTIFICATION_PUSH_URL", "${StoreInfo.instance.prefixScheme}://comic/$contentId")
        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(
            context,
            contentId,
            mIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val text = getToStringFromRes(R.string.recover_p2)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setTicker(text)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(message)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        notificationManager.notify(contentId, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "rental_recovery_push"
        private const val KEY_CONTENT_ID = "LOCAL_PUSH_CONTENT_ID"
        private const val KEY_MESSAGE = "LOCAL_PUSH_MESSAGE"
    }
}
