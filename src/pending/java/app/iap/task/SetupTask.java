/*
 * Starts the billing client connection on the main thread. call builds a BillingConnector for the
 * service's BillingConnection and starts it with a callback tied to this task and the optional
 * listener. call returns null, and the outcome arrives through that callback.
 */
package app.iap.task;

import app.iap.BillingConnection;
import app.iap.TaskOptions;
import app.internal.ConnectionTask;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.theme.BillingConnector;
import app.theme.Checks;
import app.theme.MultiTypeHolder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SetupTask extends PurchaseTask {
    /**
     * Optional, so it may be null; it is handed to the callback holder.
     */
    public final @Nullable TaskOptions listener;

    /**
     * Initializes the {@link SetupTask} object.
     *
     * @param manager  {@link GoogleIapService2}
     * @param userInfo {@link IapAccount}
     */
    public SetupTask(@NonNull GoogleIapService2 manager, @Nullable IapAccount userInfo, @Nullable TaskOptions listener) {
        super(manager, "SETUP", userInfo);
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // Initializes the billing client.
        Checks.checkMainThread();
        MultiTypeHolder callback = new MultiTypeHolder(3, this, listener);
        GoogleIapService2 manager = this.manager;
        Checks.checkMainThread();
        ConnectionTask connectionTask = new ConnectionTask(callback, 0);
        BillingConnection connection = manager.billingConnection;
        Checks.checkMainThread();
        Checks.checkMainThread();
        Context context = (Context) connection.context;
        // A null context throws IllegalArgumentException before any connector is created.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Replaces any connector the connection already holds, then starts the connection.
        connection.connector = new BillingConnector(context, connection);
        connection.startConnection(new ConnectionTask(connectionTask, 2));
        return null;
    }
}
