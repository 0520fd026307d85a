package logging;

import android.util.Log;

import sdk.CoreLog;

public final class Logger {

    public static void info(String tag, String message) {
        CoreLog.log(Log.INFO, null, tag, message);
    }
}
