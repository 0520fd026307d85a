package app.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynovio.android.iap.google.GoogleIapService;

import java.util.ArrayList;

public final class IapManager {
    public static boolean initialized;
    public static GoogleIapService service;
    public static Context context;
    public static final ArrayList<ListListener> listeners = new ArrayList<>();
    public static final ListenerBroadcaster purchasesUpdatedListener = new ListenerBroadcaster();
    public static final UserIdChangeReceiver userIdChangedReceiver = new UserIdChangeReceiver();

    private static final IapManager instance = new IapManager();

    @NonNull
    public static IapManager getInstance() {
        return instance;
    }

    public static synchronized void releaseService() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(userIdChangedReceiver);
        }
        if (service != null) {
            service.dispose();
            service = null;
        }
    }

    public static void removeResultListner(ListListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void execute(@NonNull Runnable task) {
        GoogleIapService current;
        synchronized (IapManager.class) {
            current = service;
        }
        if (current == null) {
            throw new IllegalStateException("In-app purchase service is not initialized.");
        }
        current.execute(task);
    }
}
