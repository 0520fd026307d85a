package com.pridalio.android.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.listener.OnActionListener;
import com.pridalio.android.push.listener.OnClickListener;
import com.pridalio.android.push.listener.PushListener;
import com.pridalio.android.push.listener.PushListenerManager;
import com.pridalio.android.push.listener.ReplyActionListener;
import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.push.notification.util.NotificationUtils;

/**
 * Provides the interface and functions for {@link ToastNotification} usage.<br/>
 * It allows developers to register {@link OnClickListener} and
 * {@link OnActionListener} to handle the click events of notification and action
 * buttons.
 */
public final class ToastNotification {
    /**
     * The default ID of notification channel.
     */
    public static final String DEFAULT_CHANNEL_ID = "toast-default-channel";

    /**
     * Gets a default options of notification which set by the
     * {@link #setDefaultOptions(Context, ToastNotificationOptions)}.
     *
     * @param context An application context.
     * @return The default options of notification.
     */
    @Nullable
    public static ToastNotificationOptions getDefaultOptions(@NonNull Context context) {
        // Every method here looks up ToastNotificationManager or ChannelManager by context and
        // forwards to it. This class holds no state of its own.
        return ToastNotificationManager.getInstance(context).getDefaultOptions();
    }

    /**
     * Gets a {@link PendingIntent} for notification service.
     *
     * @param context       An application context.
     * @param message       A notification message.
     * @param contentIntent The {@link PendingIntent} set by the
     *                      user in the notification.
     * @return The Intent object.
     */
    @NonNull
    @Deprecated
    public static PendingIntent getServiceIntent(@NonNull Context context, @NonNull ToastPushMessage message,
                                                 @Nullable PendingIntent contentIntent) {
        // Forwards to the manager. contentIntent may be null.
        return ToastNotificationManager.getInstance(context).getServiceIntent(message, contentIntent);
    }

    /**
     * Displays a notification with a default channel ID.
     *
     * @param context An application context.
     * @param message The message shown in the notification area.
     */
    public static void notify(@NonNull Context context, @NonNull ToastPushMessage message) {
        // With no explicit content intent, one is built from the message by NotificationUtils, and
        // the default channel is used.
        PendingIntent pendingIntent = NotificationUtils.getApplicationContentIntent(context, message);
        ToastNotificationManager.getInstance(context).notify(DEFAULT_CHANNEL_ID, message, pendingIntent);
    }

    /**
     * Sets a default channel name if you do not use the channel id.
     *
     * @param context     An application context.
     * @param channelName A string wrapping default channel name.
     */
    public static void setDefaultChannelName(@NonNull Context context, @NonNull String channelName) {
        ChannelManager.getInstance(context).setDefaultChannelName(channelName);
    }

    /**
     * Sets the default options of notification.
     *
     * <pre>
     * {@code
     * // Ringtone
     * Uri uri = new Uri.Builder()
     *                  .scheme(ContentResolver.SCHEME_CONTENT)
     *                  .authority(MediaStore.AUTHORITY)
     *                  .appendPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.getLastPathSegment())
     *                  .appendPath("6") // Notification
     *                  .appendPath("28")
     *                  .build();
     *
     * ToastNotification.setDefaultOptions(context,
     *                                     new ToastNotificationOptions.Builder()
     *                                                                 .setLights(Color.RED, 300, 300)
     *                                                                 .setVibratePattern(new long[]{0, 250, 250, 255})
     *                                                                 .setSound(uri)
     *                                                                 .build());
     * }
     * </pre>
     *
     * @param context An application context.
     * @param options The toast push notification options.
     */
    public static void setDefaultOptions(@NonNull Context context, @Nullable ToastNotificationOptions options) {
        // A null options value is passed to the manager unchanged.
        ToastNotificationManager.getInstance(context).setDefaultOptions(options);
    }

    /**
     * Sets the {@link OnActionListener} to receive an event when user clicks the
     * Action button in the push message.
     *
     * @param actionListener The callback that will run.
     */
    @SuppressWarnings("unused")
    public static void setOnActionListener(@Nullable OnActionListener actionListener) {
        // Each listener setter registers under its own PushListener.Type, so action, click and
        // reply listeners are set independently. A null listener is forwarded as is.
        PushListenerManager.getInstance().setListener(PushListener.Type.RECEIVE_ACTION, actionListener);
    }

    /**
     * Sets the {@link OnClickListener} to receive an event when user clicks the
     * Notification in the push message.
     *
     * @param clickListener The callback that will run.
     */
    public static void setOnClickListener(@Nullable OnClickListener clickListener) {
        PushListenerManager.getInstance().setListener(PushListener.Type.CLICK_NOTIFICATION, clickListener);
    }

    /**
     * Sets the {@link ReplyActionListener} to receive an event when user clicks the
     * Reply button in the push message.
     *
     * @param replyActionListener The callback that will run.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static void setReplyActionListener(@Nullable ReplyActionListener replyActionListener) {
        // Uses the deprecated action type, which is separate from RECEIVE_ACTION.
        PushListenerManager.getInstance().setListener(PushListener.Type.DEPRECATED_RECEIVE_ACTION, replyActionListener);
    }

    /**
     * Displays a notification.
     *
     * <pre>
     * {@code
     * // Create a delete intent.
     * Intent intent =
     *     new Intent(getApplicationContext(), NotificationDeleteService.class)
     *     .setData(notificationUri)
     *     .setAction(NotificationManagerService.INTENT_ACTION_DELETE_MESSAGE)
     *     .putExtra(NotificationManagerService.NOTIFICATION_ID_KEY, notificationId);
     *
     * PendingIntent pendingDeleteIntent =
     *     PendingIntent.getService(getApplicationContext(), uri.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
     *
     * ToastNotification.notify(context, message, pendingDeleteIntent);
     * }
     * </pre>
     *
     * @param context       An application context.
     * @param message       The message shown in the notification area.
     * @param contentIntent The {@link PendingIntent} to be executed when the
     *                      notification is selected.
     * @see PendingIntent
     */
    public static void notify(@NonNull Context context, @NonNull ToastPushMessage message,
                              @Nullable PendingIntent contentIntent) {
        // Same as notify(context, DEFAULT_CHANNEL_ID, message, contentIntent). A null
        // contentIntent is forwarded as is, not replaced by the application intent.
        ToastNotificationManager.getInstance(context).notify(DEFAULT_CHANNEL_ID, message, contentIntent);
    }

    /**
     * Displays a notification.
     *
     * @param context   An application context.
     * @param channelId An ID of notification channel to be used the notification.
     *                  It can be empty.
     * @param message   A notification message.
     */
    public static void notify(@NonNull Context context, @NonNull String channelId, @NonNull ToastPushMessage message) {
        // Builds the application content intent as the two-argument overload does, but posts to
        // the given channel.
        PendingIntent pendingIntent = NotificationUtils.getApplicationContentIntent(context, message);
        ToastNotificationManager.getInstance(context).notify(channelId, message, pendingIntent);
    }

    /**
     * Displays a notification.
     *
     * <pre>
     * {@code
     * // Create a delete intent.
     * Intent intent =
     *     new Intent(getApplicationContext(), NotificationDeleteService.class)
     *     .setData(notificationUri)
     *     .setAction(NotificationManagerService.INTENT_ACTION_DELETE_MESSAGE)
     *     .putExtra(NotificationManagerService.NOTIFICATION_ID_KEY, notificationId);
     *
     * PendingIntent pendingDeleteIntent =
     *     PendingIntent.getService(getApplicationContext(), uri.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
     *
     * ToastNotification.notify(context, ToastNotification.DEFAULT_CHANNEL_ID, message, pendingDeleteIntent);
     * }
     * </pre>
     *
     * @param context       An application context.
     * @param channelId     An ID of notification channel to be used the notification.
     *                      It can be empty.
     * @param message       A notification message.
     * @param contentIntent The {@link PendingIntent} to be executed when the
     *                      notification is selected.
     * @see PendingIntent
     */
    public static void notify(@NonNull Context context, @NonNull String channelId, @NonNull ToastPushMessage message,
                              @Nullable PendingIntent contentIntent) {
        ToastNotificationManager.getInstance(context).notify(channelId, message, contentIntent);
    }

    /**
     * Displays a custom notification.
     *
     * @param context        An application context.
     * @param notificationId An ID of notification.
     * @param notification   An notification to be displayed in the notification area.
     */
    public static void notify(@NonNull Context context, int notificationId, @NonNull Notification notification) {
        // No ToastPushMessage is involved. The prebuilt Notification is forwarded with the
        // caller's ID.
        ToastNotificationManager.getInstance(context).notify(notificationId, notification);
    }
}
