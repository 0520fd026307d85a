// Stand-in for the Mintegral SDK setting manager (not served): it has no setting for any app id.
package com.mbridge.msdk.setting;

public class h {
    public g d(String appId) {
        return null;
    }
}
