/*
 * Reprocesses owned purchases of the "inapp" and "subs" billing types through the shared
 * processPurchase path. call runs reprocessPurchasesByType once per type. That method records one
 * result per purchase, turning processing errors into failure results instead of stopping the
 * loop. For "inapp" it also appends the results of ReprocessLegacyPurchasesTask.
 */
package app.iap.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.iap.IapError;
import app.iap.IapResult;
import app.iap.PurchaseResult;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.logging.Log2;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reprocesses every owned purchase of both billing types.
 */
public final class ReprocessPurchasesTask extends PurchaseProcessingTask {
    @Override
    @Nullable
    public final Object call() {
        Log2.debug("GoogleIapTask", "Execute the login task.");

        final ArrayList<PurchaseResult> purchaseResults = new ArrayList<>();

        final String[] productTypes = {
                "inapp",
                "subs"
        };

        // A failing type is skipped so the other type is still processed; the collected results
        // are not returned.
        for (final String productType : productTypes) {
            try {
                purchaseResults.addAll(reprocessPurchasesByType(productType));
            } catch (IapException ignored) {
            }
        }

        return null;
    }

    @NonNull
    @WorkerThread
    public final ArrayList<PurchaseResult> reprocessPurchasesByType(@NonNull final String productType) throws IapException {
        final List<Purchase> purchases = queryPurchases(productType);
        // The event is logged only when purchases exist. An empty query gives an empty list, apart
        // from legacy results for "inapp".
        if (!purchases.isEmpty()) {
            logEvent("REPROCESS_PURCHASES", "Reprocess purchases(productType: " + productType + ", " + purchases.size() + " purchases).");
        }

        final ArrayList<PurchaseResult> purchaseResults = new ArrayList<>();

        PurchaseResult purchaseResult;

        for (final Purchase purchase : purchases) {
            Log2.debug("GoogleIapTask", "Purchase: " + purchase);

            try {
                logPurchaseEvent(purchase, "SDK", "REPROCESS", "start");
                final IapResult iapResult = processPurchase(purchase, null);
                // Error code 0 with "Success." marks a processed purchase, paired with the
                // IapResult from processPurchase.
                purchaseResult = new PurchaseResult(new IapError(0, "Success.", null), iapResult);
                logPurchaseEvent(purchase, "SDK", "REPROCESS", "end");
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to reprocess purchase: " + e, null);
                // The failure result carries the exception's error and no IapResult.
                purchaseResult = new PurchaseResult(e.a(), null);
            }

            purchaseResults.add(purchaseResult);
        }

        // Legacy reprocessing runs only for "inapp", after the current purchases, even when none
        // were found. Its failure adds one failure entry to the list.
        if ("inapp".equals(productType)) {
            try {
                final ReprocessLegacyPurchasesTask legacyPurchaseTask = new ReprocessLegacyPurchasesTask(manager, userInfo);
                purchaseResults.addAll((List) legacyPurchaseTask.call());
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to reprocess purchase: " + e, null);
                purchaseResults.add(new PurchaseResult(e.a(), null));
            }
        }

        return purchaseResults;
    }

    public ReprocessPurchasesTask(
            @NonNull final GoogleIapService2 manager,
            @NonNull final String flowName,
            @Nullable final IapAccount userInfo
    ) {
        super(manager, flowName, userInfo);
    }
}
