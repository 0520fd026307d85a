/*
 * Handles the outcome of a store purchase flow. Given the flow's IapError and the purchases it
 * returned, call either logs the failure and returns it, or runs each purchase through
 * processPurchase. The result is a list of ReprocessResult. The failure and null-list paths return
 * a single entry; the success path holds one entry per purchase that is kept.
 */
package app.iap.task;

import app.iap.IapError;
import app.iap.IapErrors;
import app.iap.IapExceptionFactory;
import app.iap.IapResult;
import app.iap.ReprocessResult;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.internal.UpdatedPurchase;
import app.theme.MultiTypeHolder;
import app.theme.TextJoiner;
import logging2.LogLevel;
import app.core.VerifyRequest;
import app.request.SubscriptionVerifyRequest;
import app.logging.Log2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePurchasesTask extends PurchaseProcessingTask {
    /**
     * The outcome reported for the flow. Its code chooses between the canceled, failed and
     * processing paths.
     */
    public final IapError result;
    /**
     * A raw list that call reads as UpdatedPurchase elements. It may be null.
     */
    public final ArrayList updatedPurchases;

    /**
     * Initializes the {@link UpdatePurchasesTask} object.
     *
     * @param manager          {@link GoogleIapService2}
     * @param userInfo         {@link IapAccount}
     * @param result           Product purchasing result
     * @param updatedPurchases {@link UpdatedPurchase}
     */
    public UpdatePurchasesTask(@NonNull GoogleIapService2 manager, @NonNull IapAccount userInfo, @NonNull IapError result, @Nullable ArrayList updatedPurchases) {
        super(manager, "UPDATE_PURCHASES", userInfo);
        this.result = result;
        this.updatedPurchases = updatedPurchases;
    }

    @Override
    public final Object call() {
        // Gathers information about the purchasing result.
        final int resultCode = result.code;
        final String resultMessage = result.message;
        final List<UpdatedPurchase> updatedPurchases = this.updatedPurchases;
        Log2.debug("GoogleIapTask", "Execute the purchases updating task."
                + "\nresultCode: " + resultCode
                + "\nresultMessage: " + resultMessage
                + "\nupdatedPurchases: " + updatedPurchases);

        StringBuilder messageBuilder = new StringBuilder("Update purchase(code: ");
        androidx.compose.foundation.text.input.internal.h.w(resultCode, ", message: ", resultMessage, ", ", messageBuilder);
        String logMessage = TextJoiner.appendToString(messageBuilder, updatedPurchases != null ? updatedPurchases.size() : 0, " purchases).");

        List<ReprocessResult> resultList = new ArrayList<>();
        MultiTypeHolder logger = this.logger;

        // Any non-success result returns a single ReprocessResult holding that result, without
        // processing any purchase.
        if (!result.isSuccess()) {
            // Reports the failure if the result status is not "OK".
            IapException exception = IapExceptionFactory.UNKNOWN_ERROR;
            logger.reportPurchaseEvent(LogLevel.ERROR, flowName, "UPDATE_PURCHASES", logMessage, userInfo, new IapException(result), null);
            // Code 1 marks subscription transactions as canceled; every other failure code marks
            // them as fail. Only SubscriptionVerifyRequest entries are logged, keyed by profile
            // seq.
            if (resultCode == 1) {
                // Logs the canceled subscription transactions.
                if (updatedPurchases != null) {
                    for (UpdatedPurchase updatedPurchase : updatedPurchases) {
                        VerifyRequest request = updatedPurchase.transaction;
                        if (request instanceof SubscriptionVerifyRequest) {
                            String profileId = ((SubscriptionVerifyRequest) request).profile.seq;
                            logTransactionState(profileId, "STORE", "PURCHASED", "canceled", null);
                        }
                    }
                }
            } else {
                // Logs the failed subscription transactions.
                if (updatedPurchases != null) {
                    for (UpdatedPurchase updatedPurchase : updatedPurchases) {
                        VerifyRequest request = updatedPurchase.transaction;
                        if (request instanceof SubscriptionVerifyRequest) {
                            String profileId = ((SubscriptionVerifyRequest) request).profile.seq;
                            logTransactionState(profileId, "STORE", "PURCHASED", "fail", null);
                        }
                    }
                }
            }

            ReprocessResult reprocessResult = new ReprocessResult(result, null);
            resultList.add(reprocessResult);
            return resultList;
        }

        // Reports an error if no updated purchases are given.
        if (updatedPurchases == null) {
            IapException exception = IapExceptionFactory.EMPTY_PURCHASES;
            logger.reportPurchaseEvent(LogLevel.ERROR, flowName, "UPDATE_PURCHASES", logMessage, userInfo, exception, null);
            ReprocessResult reprocessResult = new ReprocessResult(exception.a(), null);
            resultList.add(reprocessResult);
            return resultList;
        }

        logEvent("UPDATE_PURCHASES", logMessage);

        // Processes all updated purchases.
        for (UpdatedPurchase updatedPurchase : updatedPurchases) {
            Log2.debug("GoogleIapTask", "Updated purchase: " + updatedPurchase);
            Purchase purchase = updatedPurchase.purchase;

            // Skips entries without a purchase.
            if (purchase == null) {
                continue;
            }

            // Logs the purchase state.
            if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                logPurchaseEvent(purchase, "STORE", "PURCHASED", "success");
            } else if (purchase.c() == Purchase.PurchaseState.PENDING) {
                logPurchaseEvent(purchase, "STORE", "PURCHASED", "pending");
            } else {
                logPurchaseEvent(purchase, "STORE", "PURCHASED", "fail");
            }

            ReprocessResult reprocessResult;
            VerifyRequest request = updatedPurchase.transaction;

            try {
                IapResult purchaseResult = processPurchase(purchase, request);
                // Results for a user other than getUserId() are dropped from the list, not
                // reported as errors.
                if (!purchaseResult.userId.equals(getUserId())) {
                    continue;
                }

                reprocessResult = new ReprocessResult(IapErrors.SUCCESS, purchaseResult);
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to purchase: " + e, null);
                // Failures are returned only when the caller supplied a request. A purchase whose
                // request had to be derived is dropped after the error log.
                if (request == null) {
                    continue;
                }

                reprocessResult = new ReprocessResult(e.a(), null);
            }

            // Each kept entry pairs a success code with its IapResult, or a failure with its
            // error.
            resultList.add(reprocessResult);
        }

        Log2.debug("GoogleIapTask", "Purchases updating task finished: " + resultList);
        return resultList;
    }
}
