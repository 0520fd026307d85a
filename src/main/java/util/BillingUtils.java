package util;

import android.util.Log;

import sdk.CoreLog;

public final class BillingUtils {

    public static void log(String tag, String message) {
        CoreLog.log(Log.INFO, null, tag, message);
    }
}
