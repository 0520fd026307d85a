/*
 * Watches connectivity broadcasts and nudges a LogSender when the active network type changes. It
 * remembers the last type seen. On a change to a connected network, it offers an empty LogBatch to
 * the sender's queue, but only if that queue is empty, so each broadcast adds at most one batch.
 */
package logging2;

import app.iap.LogSender;

import app.logging.Log2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.LinkedBlockingDeque;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Null before the first broadcast and after any broadcast with no active network, so the next
     * broadcast always counts as a change.
     */
    public Integer lastNetworkType;
    public final LogSender client;

    public NetworkChangeReceiver(LogSender logSender) {
        this.client = logSender;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService("connectivity"));
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                Integer l = null;
                if (networkInfo != null) {
                    l = networkInfo.getType();
                }
                // Example: type X followed by X again logs the same-type message; X, then no
                // network, stores null, after which X counts as a change again.
                if (lastNetworkType == null || l == null || !lastNetworkType.equals(l)) {
                    lastNetworkType = l;
                    if (networkInfo != null && networkInfo.isConnected()) {
                        LogSender sender = this.client;
                        LinkedBlockingDeque queue = (LinkedBlockingDeque) sender.aesCipherName;
                        if (queue.isEmpty()) {
                            // A LogSenderThread taking this empty batch sends nothing but still
                            // runs onBatchProcessed and loadStoredLogs.
                            queue.offer(new LogBatch());
                        }
                    }
                } else {
                    // Reached only when both types are non-null and equal, so networkInfo is
                    // non-null here.
                    Log2.log("NetworkReceiver",
                            "It is the same network typeas the last received network type ("
                                    + lastNetworkType + ": " + networkInfo.isConnected()
                                    + ").");
                }
            }
        }
    }
}
