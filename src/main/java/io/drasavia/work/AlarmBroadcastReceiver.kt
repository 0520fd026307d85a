/*
 * On a broadcast, fetches the subscribed library and stores its contents locally. It then requests
 * push updates and, if an update message exists and local push is enabled, posts a notification
 * that opens SplashActivity. The context field is set in onReceive and read by the later
 * callbacks. Notification ids come from a companion counter that starts at 1 and is shared by all
 * instances.
 */
package io.drasavia.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import common.app.global.AppSettings
import io.drasavia.R
import io.drasavia.core.BaseCategories.Library as CategoriesLibrary
import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.ContentsModel
import io.drasavia.model.LibraryUpdateModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.utils.insertLibraryData
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AlarmBroadcastReceiver : BroadcastReceiver() {

    /**
     * Null until onReceive runs, so the callbacks depend on onReceive having set it first.
     */
    private var context: Context? = null

    /**
     * Awaits the IO insert before calling outerGetPushUpdated, so storing always finishes before
     * the update request. If contents is null, nothing is stored but the request still runs.
     */
    private fun libraryData(contentsModel: ContentsModel) {
        CoroutineScope(Dispatchers.Default).launch {
            val task = async(Dispatchers.IO) {
                contentsModel.data.contents?.let { insertLibraryData(it) }
            }
            task.await()
            outerGetPushUpdated()
        }
    }

    private fun outerGetPushUpdated() {
        // updateLocalPush is passed to send as the handler for the response model.
        Api.service.getPushUpdated().send(::updateLocalPush)
    }

    private fun updateLocalPush(localPush: LibraryUpdateModel) {
        // The "schema" key feeds the URL extra, and "title" and "content" feed the text. An empty
        // map or disabled setting posts nothing.
        val data = localPush.getUpdateComicsMassage()
        if (data.isNotEmpty() && AppSettings.localPushEnabled) {
            val mNotifyMgr =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var mIntent: Intent = if (DrasaviaApplication.isForeground) {
                Intent(context, SplashActivity::class.java)
            } else {
                Intent(context, SplashActivity::class.java)
            }
            mIntent.putExtra("LOCAL_RENTAL_PUSH", true)
            mIntent.putExtra("NOTIFICATION_PUSH_NO", UUID.randomUUID().toString())
            mIntent.putExtra("NOTIFICATION_PUSH_URL", data["schema"])
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Every notification shares request code 0, so FLAG_CANCEL_CURRENT cancels the earlier
            // pending intent and makes one carrying these extras.
            val pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val mc = BitmapFactory.decodeResource(context?.resources, R.drawable.ic_stat_notify)
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26 (O); older versions build without a channel id.
            val builder = Build.VERSION.SDK_INT.let {
                val channelId = "rental_recovery_push"
                if (it >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            "rental recovery push",
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                    )
                    NotificationCompat.Builder(context!!, channelId)
                } else {
                    NotificationCompat.Builder(context!!)
                }
            }
            builder.setTicker(data["content"])
            builder.setWhen(System.currentTimeMillis())
            builder.setContentTitle(data["title"])
            builder.setContentText(data["content"])
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            builder.setLargeIcon(mc)
            // Posts with the current counter and then increments it, so the first id is 1 and the
            // next is 2. The counter restarts at 1 when the process restarts.
            mNotifyMgr.notify(notificationId, builder.build())
            notificationId += 1
            // Stores the posting time in epoch milliseconds.
            AppSettings.lastPushTime = Date().time
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("NotificationJobService", "onReceive")
        this.context = context
        // libraryData receives the response for the subscribed category.
        Api.service.getLibrary(CategoriesLibrary.subscribed.name)
            .send(::libraryData)
    }

    companion object {
        //通知IDは1から順にインクリメント
        internal var notificationId = 1
    }
}
