package app.iap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynovio.android.iap.google.GoogleIapService;

import core.UserIdentity;
import util.BillingUtils;

public final class UserIdChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive (Context context, Intent intent) {
        BillingUtils.log ("CynoVioIap", "User id changed.");
        // Locking IapManager.class keeps the service read and the user id update atomic. With no
        // service set, the change is ignored.
        synchronized (IapManager.class) {
            GoogleIapService service = IapManager.service;
            if (service != null) {
                String s = UserIdentity.instance.getUserId ();
                service.d (s);
            }
        }
    }
}
