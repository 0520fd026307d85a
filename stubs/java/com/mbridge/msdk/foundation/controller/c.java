// Stand-in for the Mintegral SDK context holder (not served): the SDK is never initialised here, so it holds no context and no app id.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class c {
    private static final c instance = new c();

    public static c n() {
        return instance;
    }

    public Context d() {
        return null;
    }

    public String b() {
        return "";
    }
}
