/*
 * Describes a user action on a push notification: the action type, the message, the notification
 * channel and id, and any text the user typed. A PushAction can only be made through
 * Builder.build. The private constructor reads the builder through its static getters and rejects
 * a missing channel or message. ActionType.from maps action strings and button types to enum
 * constants.
 */
package com.pridalio.android.push.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.message.ButtonInfo;
import com.pridalio.android.push.message.ToastPushMessage;

public class PushAction {

    /**
     * Setters return the builder for chaining. Nothing is checked until build.
     */
    public static class Builder {
        public static final String TAG = "PushAction$Builder";

        @NonNull
        private final ActionType actionType;
        @Nullable
        private String notificationChannel;
        @Nullable
        private ToastPushMessage message;
        @Nullable
        private CharSequence userText;
        /**
         * Stays 0 when setNotificationId is never called.
         */
        private int notificationId;

        public Builder(@NonNull ActionType actionType) {
            this.actionType = actionType;
        }

        /**
         * These static getters are how the PushAction constructor reads the builder's private
         * state.
         */
        public static String getNotificationChannel(Builder builder) {
            return builder.notificationChannel;
        }

        public static ToastPushMessage getMessage(Builder builder) {
            return builder.message;
        }

        public static ActionType getActionType(Builder builder) {
            return builder.actionType;
        }

        public static int getNotificationId(Builder builder) {
            return builder.notificationId;
        }

        public static CharSequence getUserText(Builder builder) {
            return builder.userText;
        }

        /**
         * Throws IllegalArgumentException if the channel or message was never set.
         */
        public PushAction build() {
            return new PushAction(this);
        }

        public Builder setMessage(@Nullable ToastPushMessage message) {
            this.message = message;
            return this;
        }

        public Builder setNotificationChannel(@Nullable String channel) {
            this.notificationChannel = channel;
            return this;
        }

        public Builder setNotificationId(int id) {
            notificationId = id;
            return this;
        }

        public Builder setUserText(@Nullable CharSequence text) {
            userText = text;
            return this;
        }
    }

    public enum ActionType {
        REPLY,
        OPEN_APP,
        OPEN_URL,
        DISMISS;

        @NonNull
        public static ActionType from(@Nullable String actionStr) {
            if (TextUtils.isEmpty(actionStr)) {
                throw new IllegalArgumentException("ActionType can not be null or empty.");
            }

            return valueOf(actionStr);
        }

        @NonNull
        public static ActionType from(@NonNull ButtonInfo.ButtonType buttonType) {
            if (buttonType == ButtonInfo.ButtonType.UNKNOWN) {
                throw new IllegalArgumentException(buttonType.name() + "is not support action type.");
            }

            return from(buttonType.name());
        }
    }

    @NonNull
    private final ActionType actionType;
    @NonNull
    private final ToastPushMessage message;
    @NonNull
    private final String notificationChannel;
    private int notificationId;
    @Nullable
    private CharSequence userText;

    @NonNull
    public static Builder newBuilder(@NonNull ActionType actionType) {
        return new Builder(actionType);
    }

    @NonNull
    public ActionType getActionType() {
        return actionType;
    }

    @NonNull
    public ToastPushMessage getMessage() {
        return message;
    }

    @NonNull
    public String getNotificationChannel() {
        return notificationChannel;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Nullable
    public CharSequence getUserText() {
        return userText;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PushAction{");
        builder.append("actionType='")
                .append(actionType.name())
                .append('\'');
        builder.append(", notificationId=").append(notificationId);
        builder.append(", notificationChannel='")
                .append(notificationChannel)
                .append('\'');
        builder.append(", message=").append(message.toString());
        builder.append(", userText=").append(userText);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Validates before copying, so a PushAction never holds a null channel or message.
     */
    private PushAction(@NonNull Builder builder) {
        if (Builder.getNotificationChannel(builder) == null || Builder.getMessage(builder) == null) {
            throw new IllegalArgumentException("notificationChannel and message can not bil null.");
        }

        actionType = Builder.getActionType(builder);
        notificationId = Builder.getNotificationId(builder);
        notificationChannel = Builder.getNotificationChannel(builder);
        message = Builder.getMessage(builder);
        userText = Builder.getUserText(builder);
    }
}
