/*
 * Dispatches a received push message. post first sends a RECEIVED analytics event if the message
 * enables analytics. If the app's own package has receivers for the message-event action, post
 * broadcasts the message to each of them. Otherwise it shows a notification itself, depending on
 * foreground state and notification options. Registered listeners are told about the message at
 * the end, whichever path ran.
 */
package com.pridalio.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.application.ActivityLifecycleTracker;
import com.pridalio.android.push.analytics.ToastPushAnalytics;
import com.pridalio.android.push.listener.PushListenerManager;
import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.push.notification.ToastNotification;
import com.pridalio.android.push.notification.ToastNotificationOptions;

import java.util.ArrayList;
import java.util.List;

public final class ToastPushMessageHandler {

    /**
     * These are the extra keys that ToastPushMessageReceiver.onReceive reads back.
     */
    public final static String EXTRA_MESSAGE = "com.pridalio.android.push.message";
    public final static String EXTRA_SENDER = "com.pridalio.android.push.sender";

    private static final String TAG = "ToastPushMessageHandler";

    private static final String ACTION_MESSAGE_EVENT = "com.pridalio.android.push.MESSAGE_EVENT";
    private static final String PERMISSION_RECEIVE = "toast.push.permission.RECEIVE";

    public static void post(
            @NonNull Context context,
            @NonNull ToastPushMessage pushMessage,
            @Nullable String pushType
    ) {
        if (pushMessage.isAnalyticsEnabled()) {
            ToastPushAnalytics.sendEvent(
                    context,
                    ToastPushAnalytics.getAnalyticsEvent(context, "RECEIVED", pushMessage)
            );
        }

        ArrayList<Intent> receivers = queryMessageReceivers(context);
        boolean foreground = ActivityLifecycleTracker.isForeground();

        // When app receivers exist, display is left entirely to them: no notification is posted
        // here, even in the background.
        if (receivers.size() > 0) {
            // The receive permission is prefixed with the package name, so a package
            // "com.example.app" gives "com.example.app.toast.push.permission.RECEIVE". Only
            // receivers holding that permission get the broadcast.
            String permission = String.format("%s.%s", context.getPackageName(), PERMISSION_RECEIVE);

            for (Intent intent : receivers) {
                intent.putExtra(EXTRA_MESSAGE, pushMessage);

                // Without a push type the sender extra is left out, and the receiver then reads a
                // null sender.
                if (pushType != null) {
                    intent.putExtra(EXTRA_SENDER, pushType);
                }

                context.sendBroadcast(intent, permission);
            }
        } else if (!foreground) {
            ToastNotification.notify(context, pushMessage);
        } else {
            ToastNotificationOptions options = ToastNotification.getDefaultOptions(context);

            if (options != null && options.isForegroundEnabled()) {
                ToastNotification.notify(context, pushMessage);
            }
        }

        PushListenerManager.getInstance().onReceiveMessage(pushMessage, foreground);
    }

    @NonNull
    private static ArrayList<Intent> queryMessageReceivers(@NonNull Context context) {
        Intent event = new Intent(ACTION_MESSAGE_EVENT);
        // Restricting the query to this package keeps other apps' receivers out of the result.
        event.setPackage(context.getPackageName());

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolves = pm.queryBroadcastReceivers(event, 0);
        ArrayList<Intent> receivers = new ArrayList<>();

        if (resolves.size() > 0) {
            for (ResolveInfo resolve : resolves) {
                try {
                    // Each match becomes an explicit intent to the receiver class, with no action
                    // set. A class that cannot be loaded is logged and skipped, so if every class
                    // fails to load, post falls through to the notification path.
                    receivers.add(new Intent(context, Class.forName(resolve.activityInfo.name)));
                } catch (ClassNotFoundException e) {
                    PushLog.e(TAG, "class not found.", e);
                }
            }
        }

        return receivers;
    }

}
