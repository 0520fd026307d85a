package app.logging;

import android.util.Log;

import sdk.CoreLog;

public final class Log2 {

    public static volatile String userId;

    public static void setUserId(String userId) {
        Log2.userId = userId;
    }

    public static void debug(String tag, String message) {
        CoreLog.log(Log.DEBUG, null, tag, message);
    }

    public static void info(String tag, String message) {
        CoreLog.log(Log.INFO, null, tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        CoreLog.log(Log.ERROR, throwable, tag, message);
    }

    public static void log(String tag, String message) {
        CoreLog.log(Log.DEBUG, null, tag, message);
    }
}
