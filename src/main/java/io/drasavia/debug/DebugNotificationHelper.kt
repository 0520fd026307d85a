/*
 * Builds and posts one debug notification that shows the saved server domain, its ServerDomain
 * name, the test group and the language code. The manager, builder, RemoteViews and content intent
 * all start null and must be supplied by the caller. Each use is null-checked, so a missing one
 * silently skips that step instead of failing. A fixed notification id means every call replaces
 * the same notification.
 */
package io.drasavia.debug

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import io.drasavia.R
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.StoreInfo
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference

/**
@Responsibility
表示されるデバッグ用通知に関するヘルパークラスです。

@Features
通知に表示用のリモートビューを設定します。

 */

class DebugNotificationHelper {

        companion object {

                var instance: DebugNotificationHelper? = null
        }

        var notificationManager: NotificationManager? = null
        var notificationBuilder: NotificationCompat.Builder? = null
        var contentIntent: PendingIntent? = null
        var remoteViews: RemoteViews? = null

        /**
         * This is an alias for notificationBuilder, so both names read and write the same field.
         */
        var builder: NotificationCompat.Builder?
                get() = notificationBuilder
                set(value) {
                        notificationBuilder = value
                }

        /**
         * This is an alias for contentIntent, sharing its storage.
         */
        var pendingIntent: PendingIntent?
                get() = contentIntent
                set(value) {
                        contentIntent = value
                }

        /**
         * This only delegates, so showing and refreshing do exactly the same work.
         */
        fun showNotification(testGroup: String) {
                updateNotification(testGroup)
        }

        fun updateNotification(testGroup: String) {
                // serverName is empty when the saved domain matches no ServerDomain, and the title
                // then reads "Server : <domain> ()".
                val serverName =
                    BaseApi.Companion.ServerDomain.values().find { it.domain == AppPreference.getServerDomain() }?.name.orEmpty()
                remoteViews?.run {
                        setTextViewText(
                                R.id.notification_api_server_title,
                                "Server : ${AppPreference.getServerDomain()} ($serverName)"
                        )
                        when {
                                // The argument only decides visibility. The shown name always
                                // comes from RemoteConfigSet.testGroupName.
                                testGroup.isNotEmpty() -> {
                                        setViewVisibility(R.id.notification_thirdparty_area, View.VISIBLE)
                                        setTextViewText(
                                            R.id.notification_thirdparty_title,
                                            "Test Group : ${RemoteConfigSet.testGroupName}"
                                        )
                                        setTextViewText(
                                                R.id.notification_thirdparty_base,
                                                if (RemoteConfigSet.testGroupName == "") {
                                                    ""
                                                } else {
                                                    ""
                                                }
                                        )
                                }
                                else -> {
                                        // An empty testGroup hides the whole test-group area of
                                        // the expanded view.
                                        setViewVisibility(R.id.notification_thirdparty_area, View.GONE)
                                }
                        }
                }
                notificationBuilder?.run {
                        // The title joins three parts with dashes. For example, prefix "app",
                        // server "DEV" and group "A" give "app-DEV-A", and with no server match
                        // and no group it gives "app--".
                        setContentTitle(
                            StoreInfo.getInstance().prefixScheme + "-" +
                                serverName + "-" +
                                RemoteConfigSet.testGroupName
                        )
                        setContentText("クリックしてデバッグ画面に移動")
                        setSubText("${AppPreference.getLanguageCode()}")
                        setSmallIcon(R.mipmap.ic_launcher)
                        // The expanded layout is the RemoteViews updated above. If remoteViews is
                        // null, no custom big view is set.
                        setCustomBigContentView(remoteViews)
                        setDefaults(Notification.DEFAULT_ALL)
                        // Without a content intent the notification still posts, but tapping it
                        // does nothing.
                        contentIntent?.let {
                                setContentIntent(it)
                        }
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        priority = NotificationCompat.PRIORITY_HIGH
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                }
                // FLAG_ONLY_ALERT_ONCE makes reposting under the same id update the content
                // without alerting again.
                notificationBuilder?.build()?.apply {
                        flags = Notification.FLAG_ONLY_ALERT_ONCE
                }?.let { notification ->
                        notificationManager?.notify(9999999, notification)
                }
        }
}
