package com.pridalio.android.push.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The push message data and sender ID.
 */
public class ToastRemoteMessage {
    /**
     * message and senderId are fixed at construction. Only channelId can change later, through
     * setChannelId.
     */
    @NonNull
    private final ToastPushMessage message;
    @Nullable
    private final String senderId;
    @NonNull
    private String channelId;

    /**
     * senderId may be null. channelId and message are stored without checks.
     */
    public ToastRemoteMessage(@NonNull String channelId, @NonNull ToastPushMessage message,
                              @Nullable String senderId) {
        this.channelId = channelId;
        this.message = message;
        this.senderId = senderId;
    }

    /**
     * Gets a value of ID of notification channel to be used the notification.
     *
     * @return ID of notification channel to be used the notification.
     */
    @NonNull
    public String getChannelId() {
        return channelId;
    }

    /**
     * Gets a {@link ToastPushMessage}.
     *
     * @return Push message.
     * @see ToastPushMessage
     */
    @NonNull
    public ToastPushMessage getMessage() {
        return message;
    }

    /**
     * Gets a value of sender ID.
     *
     * @return Sender ID.
     */
    @Nullable
    public String getSenderId() {
        return senderId;
    }

    /**
     * Sets ID of notification channel to be used the notification.
     *
     * @param channelId New ID of notification channel to be used the
     *                  notification.
     */
    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }
}
