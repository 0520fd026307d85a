// Stand-in for the Mintegral SDK size helper (not served): converts dp to px with the given context's density.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.res.Resources;

public class t0_2 {
    public static int a(Context context, float value) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (value * resources.getDisplayMetrics().density + 0.5f);
    }
}
