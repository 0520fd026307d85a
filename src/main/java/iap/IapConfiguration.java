package iap;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.ServiceZone;

public final class IapConfiguration {
    public final Context context;
    public final int flags;
    public final String appKey;
    public final ServiceZone serviceZone;

    public IapConfiguration(Context context, int flags, String appKey, ServiceZone serviceZone) {
        this.context = context;
        this.flags = flags;
        this.appKey = appKey;
        this.serviceZone = serviceZone;
    }

    @NonNull
    @Override
    public String toString() {
        return "IapConfiguration{appKey=" + appKey + ", serviceZone=" + serviceZone + "}";
    }
}
