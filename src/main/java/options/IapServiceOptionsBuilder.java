package options;

import android.content.Context;

import app.iap.ListListener;
import sdk.ServiceZone;

public final class IapServiceOptionsBuilder {
    public Context context;
    public String appKey;
    public String storeCode;
    public ServiceZone serviceZone;
    public ListListener purchasesUpdatedListener;
}
