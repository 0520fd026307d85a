// Stand-in for the Mintegral SDK report data (not served): built reports are never sent.
package com.mbridge.msdk.foundation.same.report;

public class l {
    public static class b_2 {
        public b_2(String tag) {
        }

        public l a() {
            return new l();
        }
    }
}
