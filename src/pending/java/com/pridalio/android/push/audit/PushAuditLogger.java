/*
 * Gathers push-related context into an attribute map and forwards it to AuditLogger under one
 * fixed tag. log() is the single place that builds the map, and the logError overloads fix the
 * level at ERROR. logErrorWithRequest adds the request URL, the body and an optional response
 * body. The trace family mirrors these but passes through only when ToastSdk.isDebugMode() returns
 * true, so otherwise trace calls do nothing. Null optional values are left out of the map, and
 * pushType is also left out when empty.
 */
package com.pridalio.android.push.audit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ToastSdk;
import com.pridalio.android.audit.AuditLogger;
import com.pridalio.android.logger.LogLevel;

import java.util.HashMap;
import java.util.Map;

public final class PushAuditLogger {

    /**
     * Tag passed to AuditLogger for every entry written by this class.
     */
    private static final String TAG = "toast-push";

    private PushAuditLogger() {
        // do nothing
    }

    public static void log(
        @NonNull final Context context,
        @NonNull final LogLevel level,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        // A fresh map on each call, so attributes from one entry never carry into the next.
        Map<String, Object> attributes = new HashMap<>();

        // An empty string counts as absent here, unlike token and userID, which are kept when
        // empty and dropped only when null.
        if (!TextUtils.isEmpty(pushType)) {
            attributes.put("pushType", pushType);
        }

        if (pushToken != null) {
            attributes.put("token", pushToken);
        }

        if (requestAttributes != null) {
            attributes.putAll(requestAttributes);
        }

        if (throwable != null) {
            // Uses the full stack trace when one is produced and falls back to
            // throwable.toString() when Log.getStackTraceString returns an empty string.
            String stackTrace = Log.getStackTraceString(throwable);
            attributes.put("throwable", TextUtils.isEmpty(stackTrace) ? throwable.toString() : stackTrace);
        }

        // Always present, so every entry carries at least the action key.
        attributes.put("action", action);
        if (userId != null) {
            attributes.put("userID", userId);
        }

        // Applied after action and userID, so a request attribute named "action" or "userID"
        // replaces those values. For example, requestAttributes {"action":"x"} makes the logged
        // action "x".
        if (requestAttributes != null) {
            attributes.putAll(requestAttributes);
        }

        AuditLogger.getInstance(context).log(TAG, level, message, attributes);
    }

    public static void logError(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        // Delegates with push type, user ID and token all null, so only the action, the request
        // attributes and the throwable reach the map.
        logError(context, action, message, null, null, null, requestAttributes, throwable);
    }

    public static void logError(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        log(context, LogLevel.ERROR, action, message, pushType, userId, pushToken, requestAttributes, throwable);
    }

    public static void logErrorWithRequest(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @NonNull final String requestUrl,
        @NonNull final String requestBody,
        @Nullable final String responseBody,
        @Nullable final Throwable throwable
    ) {
        // URL and body are always put and the response body only when non-null, so this map holds
        // two or three entries before log() merges it.
        Map<String, Object> requestAttributes = new HashMap<>();
        requestAttributes.put("requestUrl", requestUrl);
        requestAttributes.put("requestBody", requestBody);
        if (responseBody != null) {
            requestAttributes.put("responseBody", responseBody);
        }
        log(context, LogLevel.ERROR, action, message, pushType, userId, pushToken, requestAttributes, throwable);
    }

    public static void trace(
        @NonNull final Context context,
        @NonNull final LogLevel level,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        // The single gate for every trace method: outside debug mode nothing is built or sent to
        // AuditLogger.
        if (!ToastSdk.isDebugMode()) {
            return;
        }
        log(context, level, action, message, pushType, userId, pushToken, requestAttributes, throwable);
    }

    public static void traceError(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        // Like the short logError, passes null push type, user ID and token.
        traceError(context, action, message, null, null, null, requestAttributes, throwable);
    }

    public static void traceError(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @Nullable final Map<String, Object> requestAttributes,
        @Nullable final Throwable throwable
    ) {
        trace(context, LogLevel.ERROR, action, message, pushType, userId, pushToken, requestAttributes, throwable);
    }

    public static void traceErrorWithRequest(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @NonNull final String requestUrl,
        @NonNull final String requestBody,
        @Nullable final String responseBody,
        @Nullable final Throwable throwable
    ) {
        // Fills push type, user ID and token with null and reuses the full overload, so the
        // request map is built in one place.
        traceErrorWithRequest(
            context,
            action,
            message,
            null,
            null,
            null,
            requestUrl,
            requestBody,
            responseBody,
            throwable
        );
    }

    public static void traceErrorWithRequest(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @Nullable final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @NonNull final String requestUrl,
        @NonNull final String requestBody, @Nullable final String responseBody,
        @Nullable final Throwable throwable
    ) {
        // Builds the same two- or three-entry request map as logErrorWithRequest, but routes
        // through trace(), so it is dropped outside debug mode.
        Map<String, Object> requestAttributes = new HashMap<>();
        requestAttributes.put("requestUrl", requestUrl);
        requestAttributes.put("requestBody", requestBody);
        if (responseBody != null) {
            requestAttributes.put("responseBody", responseBody);
        }
        trace(context, LogLevel.ERROR, action, message, pushType, userId, pushToken, requestAttributes, throwable);
    }

    public static void traceWithOldToken(
        @NonNull final Context context,
        @NonNull final String action,
        @NonNull final String message,
        @NonNull final String pushType,
        @Nullable final String userId,
        @Nullable final String pushToken,
        @NonNull final String oldToken
    ) {
        // Logs at INFO, not ERROR, and attaches no throwable. The previous token goes under
        // oldToken and the current one under token, so both appear in one entry.
        Map<String, Object> requestAttributes = new HashMap<>();
        requestAttributes.put("oldToken", oldToken);
        trace(context, LogLevel.INFO, action, message, pushType, userId, pushToken, requestAttributes, null);
    }
}
