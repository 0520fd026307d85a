/*
 * Base broadcast receiver that an app extends to handle push messages itself. onReceive unpacks
 * the message and sender extras placed by ToastPushMessageHandler and wraps them in a
 * ToastRemoteMessage on the "toast-default-channel" channel. It then calls the subclass's
 * onMessageReceived. The final helpers let the subclass build a content PendingIntent, check
 * foreground state and post notifications through ToastNotification.
 */
package com.pridalio.android.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.application.ActivityLifecycleTracker;
import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.push.message.ToastRemoteMessage;
import com.pridalio.android.push.notification.ToastNotification;
import com.pridalio.android.push.notification.util.NotificationUtils;

public abstract class ToastPushMessageReceiver extends BroadcastReceiver {

    @NonNull
    public final PendingIntent getContentIntent(
            @NonNull Context context,
            @NonNull ToastRemoteMessage remoteMessage,
            @NonNull Intent defaultContentIntent
    ) {
        // Above API level 30 (R), the message is attached to the activity intent and a
        // PendingIntent launching it directly is returned. The given intent is modified in place,
        // both its extras and its flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("toast.push.message", remoteMessage.getMessage());
            defaultContentIntent.putExtra("toast.push.analytics.data", bundle);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from outside an activity
            // context, and FLAG_ACTIVITY_CLEAR_TASK clears any existing task for that activity
            // first.
            defaultContentIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE on
            // this path; the fresh request code keeps intents for different messages separate.
            return PendingIntent.getActivity(
                    context,
                    NotificationUtils.createNewId(),
                    defaultContentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        }

        // A fresh request code per call keeps FLAG_UPDATE_CURRENT from overwriting pending
        // intents for other messages.
        PendingIntent originalContentIntent = PendingIntent.getActivity(
                context,
                NotificationUtils.createNewId(),
                defaultContentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // On API 30 and below, the activity PendingIntent is passed with the message to
        // ToastNotification.getServiceIntent, and that result is returned instead.
        return ToastNotification.getServiceIntent(context, remoteMessage.getMessage(), originalContentIntent);
    }

    /**
     * Does the same wrapping as the older-API branch of getContentIntent, but for any API level
     * and with a caller-supplied PendingIntent.
     */
    @Deprecated
    @NonNull
    public final PendingIntent getNotificationServiceIntent(
            @NonNull Context context,
            @NonNull ToastRemoteMessage remoteMessage,
            @NonNull PendingIntent defaultPendingIntent
    ) {
        return ToastNotification.getServiceIntent(context, remoteMessage.getMessage(), defaultPendingIntent);
    }

    public final boolean isAppForeground() {
        return ActivityLifecycleTracker.isForeground();
    }

    /**
     * Posts the message on its own channel without a content intent argument. The next overload
     * passes a possibly null content intent, and the third posts a prebuilt Notification under the
     * caller's id.
     */
    public final void notify(@NonNull Context context, @NonNull ToastRemoteMessage message) {
        ToastNotification.notify(context, message.getChannelId(), message.getMessage());
    }

    public final void notify(
            @NonNull Context context,
            @NonNull ToastRemoteMessage remoteMessage,
            @Nullable PendingIntent contentIntent
    ) {
        ToastNotification.notify(context, remoteMessage.getChannelId(), remoteMessage.getMessage(), contentIntent);
    }

    public final void notify(@NonNull Context context, int id, @NonNull Notification notification) {
        ToastNotification.notify(context, id, notification);
    }

    public abstract void onMessageReceived(@NonNull Context context, @NonNull ToastRemoteMessage message);

    /**
     * Final so that subclasses handle messages only through onMessageReceived.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // pushMessage is null if the broadcast carries no message extra, and sender is null when
        // the handler had no push type. The channel is always "toast-default-channel" here.
        ToastPushMessage pushMessage = intent.getParcelableExtra(ToastPushMessageHandler.EXTRA_MESSAGE);
        String sender = intent.getStringExtra(ToastPushMessageHandler.EXTRA_SENDER);
        ToastRemoteMessage remoteMessage = new ToastRemoteMessage("toast-default-channel", pushMessage, sender);

        this.onMessageReceived(context, remoteMessage);
    }

}
