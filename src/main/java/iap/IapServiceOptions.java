package iap;

import android.content.Context;

import app.iap.ListListener;
import options.IapServiceOptionsBuilder;
import sdk.ServiceZone;

public final class IapServiceOptions {
    public final Context context;
    public final String appKey;
    public final String storeCode;
    public final ServiceZone serviceZone;
    public final ListListener purchasesUpdatedListener;

    public IapServiceOptions(IapServiceOptionsBuilder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.storeCode = builder.storeCode;
        this.serviceZone = builder.serviceZone;
        this.purchasesUpdatedListener = builder.purchasesUpdatedListener;
    }
}
