// Stand-in for the Mintegral SDK video component listener (not served).
package com.mbridge.msdk.video.bt.component;

public interface a_2 {
    void a(Object campaignId, String message);
}
