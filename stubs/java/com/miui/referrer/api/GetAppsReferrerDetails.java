// Stand-in for Xiaomi's GetApps install-referrer library (not served): the referrer details of an install.
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    private final String installReferrer;
    private final String installVersion;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;

    public GetAppsReferrerDetails(String installReferrer, String installVersion, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

    public String getInstallReferrer() { return installReferrer; }

    public String getInstallVersion() { return installVersion; }

    public long getReferrerClickTimestampSeconds() { return referrerClickTimestampSeconds; }

    public long getInstallBeginTimestampSeconds() { return installBeginTimestampSeconds; }

    public long getReferrerClickTimestampServerSeconds() { return referrerClickTimestampSeconds; }

    public long getInstallBeginTimestampServerSeconds() { return installBeginTimestampSeconds; }
}
