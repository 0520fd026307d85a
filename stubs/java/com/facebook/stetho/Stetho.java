// Stand-in for Stetho (not served): there is no debug bridge on this machine, so initialising does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
