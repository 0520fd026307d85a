/*
 * Handles the intent fired when a notification is tapped, running on the IntentService worker
 * thread. It pulls a ToastPushMessage and an optional PendingIntent out of the intent extras. For
 * a message, it sends an OPENED analytics event when the message enables analytics, notifies the
 * click listener, then tries the click-action URL. A successful URL open ends handling, so the
 * content intent is sent only when there is no message, no click action, or the URL could not be
 * opened.
 */
package com.pridalio.android.push.notification;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.analytics.AnalyticsEvent;
import com.pridalio.android.push.analytics.ToastPushAnalytics;
import com.pridalio.android.push.listener.PushListenerManager;
import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.push.notification.util.NotificationUtils;
import com.pridalio.android.util.TextUtil;

/**
 * The class to receive the notification intent like as the notification click.
 */
@Deprecated
public class ToastNotificationService extends IntentService {
    /**
     * A key of the {@link ToastPushMessage} data.
     */
    public static final String PUSH_MESSAGE_KEY = "com.pridalio.android.push.notification.message";
    /**
     * A key of the {@link PendingIntent} data which is included in the notification.
     */
    public static final String CONTENT_INTENT_KEY = "com.pridalio.android.push.notification.contentIntent";

    private static final String TAG = ToastNotificationService.class.getSimpleName();

    /**
     * Constructor without parameter.
     */
    public ToastNotificationService() {
        // The tag doubles as the name of the IntentService worker thread.
        super(TAG);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Both the message and the content intent travel in the extras, so without them there is
        // nothing to act on.
        if (intent == null || intent.getExtras() == null) {
            PushLog.e(TAG, "Failed to handle notification intent: intent or bundle is null");
            return;
        }

        Context applicationContext = getApplicationContext();

        Bundle bundle = intent.getExtras();
        Parcelable message = bundle.getParcelable(PUSH_MESSAGE_KEY);
        if (message instanceof ToastPushMessage) {
            ToastPushMessage pushMessage = (ToastPushMessage) message;

            // Analytics OPENED event
            if (pushMessage.isAnalyticsEnabled()) {
                AnalyticsEvent event = ToastPushAnalytics.getAnalyticsEvent(applicationContext, "OPENED", pushMessage);
                // An invalid event is dropped without being sent or logged.
                if (event.isValid()) {
                    ToastPushAnalytics.sendEvent(applicationContext, event);
                }
            }

            // Callback Click
            PushListenerManager.getInstance().onClickNotification(pushMessage);

            // Open url
            if (!TextUtil.isEmpty(pushMessage.getClickAction())) {
                // Returning here skips the content intent below, so a tap that opens a URL never
                // also fires it.
                if (NotificationUtils.openURL(applicationContext, pushMessage.getClickAction())) {
                    return;
                } else {
                    PushLog.e(TAG, "Failed to open url: " + pushMessage.getClickAction());
                }
            }
        }

        // Also reached when the extras hold no ToastPushMessage, in which case only this intent is
        // acted on.
        Parcelable contentIntent = bundle.getParcelable(CONTENT_INTENT_KEY);
        if (contentIntent instanceof PendingIntent) {
            PendingIntent pendingIntent = (PendingIntent) contentIntent;
            try {
                // A cancelled PendingIntent is logged and otherwise ignored.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                PushLog.e(TAG, "Failed to send pending intent for notification", e);
            }
        }
    }
}
