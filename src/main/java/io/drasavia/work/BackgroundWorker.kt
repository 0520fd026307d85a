/*
 * Checks for library updates in the background and posts a notification when subscribed titles
 * have new chapters. doWork only sends the getPushUpdated request when the store check, the error
 * wait, the push settings and a login token all pass. checkUpdateTime compares the newest chapter
 * time with the last push time and, if it is newer, fetches the subscribed library.
 * insertLibraryData stores those contents on the IO dispatcher and then calls
 * showUpdateNotification, which posts the notification and records the send time. AppPreference
 * holds the shared state: lastRequestUpdateErrorTime, set by every failed request, and
 * sendUpdatePushTime.
 */
package io.drasavia.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.drasavia.R
import io.drasavia.core.BaseCategories
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.model.ContentsModel
import io.drasavia.model.LibraryUpdateModel
import io.drasavia.network.Api
import io.drasavia.network.sendFromBackGround
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.insertUpdateLibraryData
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own beyond the channel constants; everything that persists between runs
 * goes through AppPreference and UserPreference.
 */
class BackgroundWorker(cxt: Context, parameters: WorkerParameters) : Worker(cxt, parameters) {


    /**
     * Returns success on every path, including a caught exception, so WorkManager never marks a
     * run as failed or retries it.
     */
    override fun doWork(): Result {
        try {
            if (StoreInfo.instance.isPocketComics()) {
                var minutes = 6L // default 21600000 = 6hour
                // The branch for newer SDKs repeats the default. On API 26 the value is 12, so the
                // wait is 12 × 3,600,000 = 43,200,000 ms; below API 26 it is 86,400,000 ms.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
                    minutes = 6L
                else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                    minutes = 12L
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    minutes = 24L

                // 대기 시간(ms)을 구함
                val
                        timestamp: Long = minutes * 3600000L

                //오류가 난후 대기 시간이 지난경우에만
                if (compareCurrentMilliseconds(AppPreference.lastRequestUpdateErrorTime, timestamp).not()) {
                    // Both push switches must be on and an access token must be present; otherwise
                    // nothing is requested and the error time stays unchanged.
                    if (AppPreference.isBackgroundUpdatePush && AppPreference.isLibraryUpdatePush && UserPreference.accessToken.isNotEmpty()) {
                        // Any failed request stamps lastRequestUpdateErrorTime, which starts the
                        // wait checked above.
                        sendFromBackGround(Api.service.getPushUpdated(),
                                ::checkUpdateTime,
                                { _, _, _ ->
                                    AppPreference.lastRequestUpdateErrorTime = System.currentTimeMillis()
                                }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Result.success()
    }

    /**
     * Used only on API 26 and higher, where a notification needs a channel.
     */
    private val channelName = "Subscription Updates"
    private val channelId = "library_update_push"
    private val channelDescription = "Subscription Updates Setting"

    private fun checkUpdateTime(updateModel: LibraryUpdateModel) {
        val contents = updateModel.data.contents
        //푸시보낼 시간
        val publishedAt = if (contents != null && contents.size > 0) contents[0].lastChapterPublishedAt.time else 0L
        // With empty or null contents publishedAt is 0, which passes only if the stored push time
        // is negative. After a push, the same chapter time no longer passes.
        if (publishedAt > AppPreference.sendUpdatePushTime) {
            // A pageSize of 1000 fetches the subscribed list in a single page.
            sendFromBackGround(Api.service.getLibrary(BaseCategories.Library.subscribed.name, pageSize = 1000),
                    { model ->
                        model.data.contents?.let {
                            if (it.isNullOrEmpty().not()) {
                                // The coroutine is launched and not joined here, so this callback
                                // returns before the insert and the notification run.
                                val scope = CoroutineScope(Dispatchers.Default)
                                scope.launch {
                                    //db에입력후 알림
                                    insertLibraryData(updateModel, model)
                                }

                            }
                        }
                    }, { _, _, _ ->
                AppPreference.lastRequestUpdateErrorTime = System.currentTimeMillis()
            }
            )
        }
    }


    private fun showUpdateNotification(model: LibraryUpdateModel) {

        // An empty message map means no notification is shown and sendUpdatePushTime is left
        // unchanged.
        if (model.getUpdateComicsMassage().isNotEmpty()) {
            if (AppPreference.isLibraryUpdatePush) {

                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Creating a channel with an id that already exists does not add a second channel,
                // so this can run for every notification.
                val mBuilder: NotificationCompat.Builder? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.description = channelDescription
                    notificationManager.createNotificationChannel(notificationChannel)
                    NotificationCompat.Builder(applicationContext, notificationChannel.id)
                } else {
                    NotificationCompat.Builder(applicationContext)
                }


                val intent = Intent(applicationContext, SplashActivity::class.java)

                intent.putExtra("LOCAL_RENTAL_PUSH", true)
                intent.putExtra("LOCAL_SUBSCRIPTION_PUSH", true)
                intent.putExtra("NOTIFICATION_PUSH_NO", UUID.randomUUID().toString())
                intent.putExtra("NOTIFICATION_PUSH_URL", model.getUpdateComicsMassage()["schema"])
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // From API 31 a PendingIntent must declare its mutability. Request code 0 with
                // FLAG_CANCEL_CURRENT replaces the PendingIntent of any earlier update
                // notification.
                val pending = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
                }
                val icon = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher_background)

                // Both branches above construct a builder, so this assertion cannot throw.
                mBuilder!!.setTicker(model.getUpdateComicsMassage()["content"])
                mBuilder.setWhen(System.currentTimeMillis())
                mBuilder.setContentTitle(model.getUpdateComicsMassage()["title"])
                mBuilder.setContentText(model.getUpdateComicsMassage()["content"])
                mBuilder.setSmallIcon(R.mipmap.ic_notification)
                mBuilder.setContentIntent(pending)
                mBuilder.setAutoCancel(true)
                mBuilder.setLargeIcon(icon)
                val bigText = NotificationCompat.BigTextStyle()
                bigText.bigText(model.getUpdateComicsMassage()["content"])
                mBuilder.setStyle(bigText)

                // The fixed id 1000 makes each update notification replace the previous one
                // instead of stacking.
                notificationManager.notify(1000, mBuilder.build())

                //보낸시간 설정
                AppPreference.sendUpdatePushTime = Date().time
                // Analytics errors are caught here; sendUpdatePushTime has already been saved, so
                // a logging failure does not cause the same push to be sent again.
                try {
                    if (BaseActivity.mFirebaseAnalytics != null) BaseActivity.mFirebaseAnalytics?.logEvent("NOTIFICATION_SUBSCRIPTION_PUSH", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }//isPush

        }
    }

    /**
     * coroutineScope waits for the async insert, so the notification appears only after the
     * contents are stored. If the insert throws, the exception leaves this method and no
     * notification is shown.
     */
    private suspend fun insertLibraryData(updateModel: LibraryUpdateModel, contentsModel: ContentsModel) {
        coroutineScope {
            val job = async(Dispatchers.IO) {
                contentsModel.data.contents?.let {
                    insertUpdateLibraryData(it)
                }
            }

            job.await()
        }
        showUpdateNotification(updateModel)
    }

}
