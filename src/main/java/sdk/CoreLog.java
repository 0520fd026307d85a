package sdk;

import android.util.Log;

public final class CoreLog {

    public static int level = Log.DEBUG;

    public static void debug(String tag, String message) {
        log(Log.DEBUG, null, tag, message);
    }

    public static void log(int priority, Throwable throwable, String tag, String message) {
        if (priority < level) {
            return;
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }
}
