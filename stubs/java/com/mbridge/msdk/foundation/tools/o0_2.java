// Stand-in for the Mintegral SDK logger (not served): writes to the Android log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class o0_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
