/*
 * Forwards push-module log calls unchanged to ToastLog at the matching level.
 */
package com.pridalio.android.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ToastLog;

public class PushLog {

    public static void d(@NonNull String tag, @NonNull String message) {
        ToastLog.d(tag, message);
    }

    public static void e(@NonNull String tag, @NonNull String message) {
        ToastLog.e(tag, message);
    }

    public static void i(@NonNull String tag, @NonNull String message) {
        ToastLog.i(tag, message);
    }

    public static void w(@NonNull String tag, @NonNull String message) {
        ToastLog.w(tag, message);
    }

    /**
     * A null throwable is routed to the two-argument form, so callers may pass an optional cause
     * without checking it first. The w overload below does the same.
     */
    public static void e(@NonNull String tag, @NonNull String message, @Nullable Throwable tr) {
        if (tr == null) {
            ToastLog.e(tag, message);
        } else {
            ToastLog.e(tag, message, tr);
        }
    }

    public static void w(@NonNull String tag, @NonNull String message, @Nullable Throwable tr) {
        if (tr == null) {
            ToastLog.w(tag, message);
        } else {
            ToastLog.w(tag, message, tr);
        }
    }
}
