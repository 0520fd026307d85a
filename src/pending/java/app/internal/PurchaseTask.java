/*
 * Runs one of several deferred actions chosen by the integer type, casting owner, args1 and args2
 * to whatever that branch expects. Type 2 turns a billing result into UpdatedPurchase objects,
 * clears the service's pending purchase state under its lock and posts a type 0 task. Type 0 hands
 * that report to the listener's settings as an UpdatePurchasesTask, and type 1 delivers an error
 * and a purchase list to a PurchasesListener. Types 3 to 8 wrap this task in another task and
 * enqueue or dispatch it, type 9 sends collected indicators, and any other type forwards a service
 * connection.
 */
package app.internal;

import ads.AdResponse;
import app.cache.DispatchServiceHandler;
import app.cache.LoaderTask;
import app.http.ComposeUtils;
import app.iap.AccountInfo;
import app.iap.IapError;
import app.iap.MultiTaskHandler;
import app.iap.PurchasesListener;
import app.iap.UiEvent;
import app.iap.task.UpdatePurchasesTask;
import app.theme.BillingResult;
import app.logging.Log2;
import connection.ConnectionHandler;
import indicator.IndicatorSender;
import metrics.IndicatorData;
import store.PreferenceStore;
import app.request.SubscriptionVerifyRequest;
import sync.SyncQueue;
import util.BillingUtils;
import work.WorkQueue;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.google.billing.BillingException;

import io.ktor.util.pipeline.h;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link Runnable} that performs one of several deferred actions, selected by its type.
 */
public final class PurchaseTask implements Runnable
{
    /**
     * Selects the branch of run. The owner and both arguments must have the types that branch
     * casts them to, or run throws ClassCastException.
     */
    public final int type;
    public final Object owner;

    // Parameters used for {@link Runnable}.
    public final Object args1;
    public final Object args2;

    public PurchaseTask(Object owner, int type, Object args1, Object args2)
    {
        this.type = type;
        this.owner = owner;
        this.args1 = args1;
        this.args2 = args2;
    }

    @Override
    public void run()
    {
        // Stays null for type 1 when no Pair is given, so the listener then receives a null list.
        List purchases4 = null;

        switch (type)
        {
            // Posted by launchPurchaseFlow with PURCHASE_IN_PROGRESS and a null list, and by type
            // 2 with the converted purchases. In both cases the owner is the GoogleIapService2.
            case 0:
            {
                CampaignSettings campaignSettings = ((GoogleIapService2)owner).listener;

                IapError error8 = (IapError)args1;
                int responseCode = error8.code;
                int responseMessage = error8.code;

                ArrayList purchases3 = (ArrayList)args2;

                // Report the list of updated purchase transactions.
                Log2.debug("GoogleIapService",
                        "Purchases updated." +
                                "\n- code: " + responseCode +
                                "\n- message: " + responseMessage +
                                "\n- purchases: " + purchases3);
                IapAccount account = campaignSettings.account;
                campaignSettings.execute(new UpdatePurchasesTask(campaignSettings.service, account, error8, purchases3),
                        new UiEvent(campaignSettings, 1));
                return;
            }
            // The owner is a DispatchServiceHandler whose target is a PurchasesListener. args1 is
            // the error, and only the first element of the Pair in args2 is passed on.
            case 1:
            {
                Pair result = (Pair)args2;

                if (result != null)
                {
                    purchases4 = (List)result.first;
                    List purchases2 = (List)result.second;
                }

                PurchasesListener purchaseListener = (PurchasesListener)((DispatchServiceHandler)owner).target;
                purchaseListener.onPurchasesUpdated((IapError)args1, purchases4);
                return;
            }
            case 2:
            {
                // The owner is the billing client, whose third field is set to the
                // GoogleIapService2 in that service's constructor. When third is null, the billing
                // result is dropped.
                GoogleIapService2 purchaseHandler2 = (GoogleIapService2)((MultiTaskHandler)owner).third;
                if (purchaseHandler2 != null)
                {
                    BillingResult result = (BillingResult)args1;
                    List purchases2 = (List)args2;
                    Object lock = purchaseHandler2.lock;

                    // Holding the lock keeps launchPurchaseFlow from starting a new purchase while
                    // the pending request is read and cleared.
                    synchronized (lock)
                    {
                        SubscriptionVerifyRequest listener = purchaseHandler2.pendingListener;
                        int success;
                        // Response code 0 counts as success; any other code is a failure.
                        if (result.responseCode == 0)
                            success = 1;
                        else
                            success = 0;

                        ArrayList purchases3;

                        // On success with purchases, each purchase gets its own entry. On failure,
                        // a single entry carries only the pending request, so the receiver still
                        // learns which request failed. Success with a null list yields a null
                        // list.
                        if (success != 0 && purchases2 != null)
                        {
                            purchases3 = new ArrayList<>();

                            // Attach the pending request to the purchase that matches it.
                            for (Purchase purchase2 : (List<Purchase>)purchases2)
                            {
                                boolean matches;
                                if (listener != null)
                                {
                                    ArrayList skus = purchase2.b();
                                    if (!purchase2.c.optBoolean("acknowledged", true))
                                    {
                                        String orderId = purchase2.c.optString("orderId");
                                        if (TextUtils.isEmpty(orderId))
                                            orderId = null;

                                        // This test fails only when the order ID is empty and c()
                                        // returns 1. For example, an unacknowledged purchase with
                                        // no order ID and c() of 1 is never matched, even if its
                                        // SKU and account agree.
                                        if ((ComposeUtils.isNullOrEmpty(orderId) && purchase2.c() == 1 ? 1 : 0) == 0
                                                && skus.size() == 1
                                                && ((String)skus.get(0)).equals((String)listener.productId))
                                        {
                                            AccountInfo accountInfo = purchase2.a();
                                            if (accountInfo != null)
                                                matches = listener.user.obfuscatedId.equals(accountInfo.obfuscatedId);
                                            else
                                                matches = false;
                                        }
                                        else
                                            matches = false;
                                    }
                                    else
                                        matches = false;
                                }
                                else
                                    matches = false;

                                // Unmatched purchases are still reported, with a null transaction.
                                purchases3.add(matches ? new UpdatedPurchase(purchase2, listener) :
                                        new UpdatedPurchase(purchase2, null));
                            }
                        }
                        else if (success == 0)
                        {
                            purchases3 = new ArrayList<>();
                            purchases3.add(new UpdatedPurchase(null, listener));
                        }
                        else
                            purchases3 = null;

                        // Clearing both fields ends the purchase begun by launchPurchaseFlow, so
                        // the next call can start a new one.
                        purchaseHandler2.pendingListener = null;
                        purchaseHandler2.purchasing = false;

                        // Update the purchase listener.
                        IapError error = h.l(new BillingException(result));
                        // The billing result becomes an IapError, and the report is posted as a
                        // type 0 task while the lock is still held.
                        BillingUtils.post(new PurchaseTask(purchaseHandler2, 0, error, purchases3));
                    }
                }
                return;
            }
            // Types 3 to 8 wrap this task in a new task of a per-type kind and hand it to the
            // queue or AdResponse in args1. The owner is not used by these branches.
            case 3:
            {
                DispatchServiceHandler task4 = new DispatchServiceHandler(this, 7);
                ((WorkQueue)args1).enqueue(task4);
                return;
            }
            case 4:
            {
                LoaderTask task5 = new LoaderTask(this, 8);
                ((WorkQueue)args1).enqueue(task5);
                return;
            }
            case 5:
            {
                UiEvent task1 = new UiEvent(this, 12);
                ((SyncQueue)args1).enqueue(task1);
                return;
            }
            case 6:
            {
                DefaultLoadingState task2 = new DefaultLoadingState(this, 12);
                ((SyncQueue)args1).enqueue(task2);
                return;
            }
            case 7:
            {
                DispatchServiceHandler task3 = new DispatchServiceHandler(this, 12);
                ((AdResponse)args1).dispatch(task3);
                return;
            }
            case 8:
            {
                LoaderTask task = new LoaderTask(this, 13);
                ((AdResponse)args1).dispatch(task);
                return;
            }
            case 9:
            {
                // The owner's third field is the IndicatorSender and its first the Context. args1
                // is the indicator data and args2 the list passed to send.
                MultiTaskHandler c2 = (MultiTaskHandler)owner;

                try
                {
                    Log2.debug("CynoVioCoreProcessor", "Transfer the collection indicator.");
                    ((IndicatorSender)c2.third).send((IndicatorData)args1, (List)args2);

                    Context context = (Context)c2.first;
                    HashMap instances = PreferenceStore.INSTANCES;
                    // After a send that does not throw, the store named "nbi" is opened under the
                    // PreferenceStore class lock. A MalformedURLException from either step is only
                    // printed.
                    synchronized (PreferenceStore.class)
                    {
                        PreferenceStore.open(context, "nbi");
                    }
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            // Any type outside 0 to 9 treats the owner as a ConnectionHandler and forwards the
            // ComponentName and IBinder held in args1 and args2.
            default:
            {
                ComponentName name = (ComponentName)args1;
                IBinder binder = (IBinder)args2;
                ((ConnectionHandler)owner).onConnected(name, binder);
                return;
            }
        }
    }

    /**
     * Builds a type 1 task. Unlike the general constructor, this one takes the Pair before the
     * error.
     */
    public PurchaseTask(DispatchServiceHandler owner, Pair args2, IapError args1)
    {
        this.type = 1;
        this.owner = owner;
        this.args2 = args2;
        this.args1 = args1;
    }
}
