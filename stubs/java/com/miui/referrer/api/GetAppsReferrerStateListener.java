// Stand-in for Xiaomi's GetApps install-referrer library (not served): the listener that the referrer client reports to.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
