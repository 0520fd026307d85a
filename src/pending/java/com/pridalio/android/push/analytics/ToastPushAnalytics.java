/*
 * Static entry points linking analytics events to TransferManager. getAnalyticsEvent builds an
 * event from a push message, initialize creates the transfer instance ahead of use, and sendEvent
 * validates an event before passing it on. An IOException from getInstance is logged, never
 * thrown.
 */
package com.pridalio.android.push.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.analytics.transfer.TransferManager;
import com.pridalio.android.push.message.ToastPushMessage;

import java.io.IOException;

public class ToastPushAnalytics {

    private static final String tag = "ToastPushAnalytics";

    private ToastPushAnalytics() {
        // do nothing
    }

    @NonNull
    public static AnalyticsEvent getAnalyticsEvent(@NonNull Context context, @NonNull String eventType, @NonNull ToastPushMessage pushMessage) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder(context, eventType);
        return builder.setPushMessage(pushMessage)
            .build();
    }

    public static void initialize(@NonNull Context context) {
        try {
            TransferManager.getInstance(context);
        } catch (IOException e) {
            PushLog.e(tag, "Failed to create transfer", e);
        }
    }

    public static void sendEvent(@NonNull Context context, @NonNull AnalyticsEvent event) {
        // Invalid events are dropped here without reaching TransferManager; isValid() has already
        // logged the reason.
        if (!event.isValid()) {
            return;
        }
        try {
            TransferManager.getInstance(context).send(event);
        } catch (IOException e) {
            PushLog.e(tag, "Failed to create transfer", e);
        }
    }
}
