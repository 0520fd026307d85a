/*
 * Shared base for purchase tasks that run as Callables, holding the manager, a logger built from
 * it, the task's flow name and an optional account. It supplies the single steps a purchase needs:
 * product and store-detail lookups, purchase queries, acknowledgement, consumption and
 * verification. Each step wraps one manager call, reports success or failure with a tracker, and
 * rethrows on failure. Logging goes two ways: logger.reportPurchaseEvent files events under the
 * task's flow name plus a step code, and logTransactionState sends a state record keyed by payment
 * sequence to the manager's mobillService. When sending a state record fails, that failure is
 * reported rather than thrown, so it doesn't interrupt the purchase steps.
 */
package app.iap.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.http.ComposeUtils;
import app.iap.IapErrors;
import app.iap.IapExceptionFactory;
import app.iap.IapResult;
import app.iap.ProductDetails;
import app.iap.ProductInfo;
import app.iap.PurchaseIdentifiers;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.internal.IapProfile;
import app.logging.Log2;
import app.core.VerifyRequest;
import app.support.AdUtils;
import app.theme.Checks;
import app.theme.MultiTypeHolder;
import util.BillingUtils;
import app.request.OneTimeVerifyRequest;
import app.request.SubscriptionVerifyRequest;
import logging2.LogLevel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.iap.mobill.MobillException;
import com.cynovio.android.iap.mobill.h;
import com.cynovio.android.iap.mobill.j;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public abstract class PurchaseTask implements Callable<Object> {
    public final GoogleIapService2 manager;
    /**
     * Created in the constructor from the manager, so each task gets its own instance.
     */
    public final MultiTypeHolder logger;
    /**
     * Outer name attached to every report; the step code passed to the log helpers is the inner
     * name.
     */
    public final String flowName;
    /**
     * May be null. getUserId turns a null account into a USER_ID_MISSING failure.
     */
    public final IapAccount userInfo;

    @WorkerThread
    public final void logPurchaseEvent(
            @NonNull final Purchase purchase,
            @NonNull final String category,
            @NonNull final String stepCode,
            @NonNull final String result
    ) {
        try {
            final PurchaseIdentifiers identifiers = purchase.a();
            if (identifiers == null) {
                throw new IapException(IapErrors.create(6, "AccountIdentifiers is null"));
            }

            final String obfuscatedProfileId = identifiers.obfuscatedProfileId;
            if (obfuscatedProfileId == null) {
                throw new IapException(IapErrors.create(6, "ObfuscatedProfileId is null"));
            }

            final IapProfile profile;
            try {
                profile = IapProfile.parse(obfuscatedProfileId);
            } catch (JSONException | IllegalArgumentException e) {
                throw IapExceptionFactory.create(e);
            }

            // The state record uses the sequence parsed from the purchase rather than one stored
            // on the task.
            logTransactionState(profile.sequence, category, stepCode, result, purchase.a);
        } catch (IapException e) {
            final String logMessage = "Failed to log purchase event." + "(" + stepCode + ", " + result + ")";

            Log2.error("GoogleIapTask", logMessage + ": " + e, null);
            logger.reportPurchaseEvent(LogLevel.ERROR, flowName, "LOG_PURCHASE_EVENT", logMessage, userInfo, e, null);
        }
    }

    @WorkerThread
    public final void acknowledgePurchase(@NonNull final Purchase purchase) throws IapException {
        final j tracker = (j) j.a().c_3;
        tracker.f = purchase;

        try {
            manager.acknowledge(purchase);

            Log2.debug("GoogleIapTask", "Purchase acknowledgement was successful: " + purchase.b());
            logEventWithTracker("ACKNOWLEDGE_PURCHASE", "Purchase acknowledgement was successful.", tracker);
            logPurchaseEvent(purchase, "STORE", "ACKNOWLEDGED", "success");
        } catch (IapException e) {
            Log2.error("GoogleIapTask", "Failed to acknowledge purchase: " + e, null);
            logFailureWithTracker("ACKNOWLEDGE_PURCHASE", e, tracker);
            logPurchaseEvent(purchase, "STORE", "ACKNOWLEDGED", "fail");

            throw e;
        }
    }

    @WorkerThread
    public final void consumePurchase(@NonNull final Purchase purchase) throws IapException {
        final j tracker = (j) j.a().c_3;
        tracker.f = purchase;

        try {
            manager.consume(purchase);

            Log2.debug("GoogleIapTask", "Purchase consumption was successful: " + purchase.b());
            logEventWithTracker("CONSUME_PURCHASE", "Purchase consumption was successful.", tracker);
            logPurchaseEvent(purchase, "STORE", "CONSUMED", "success");
        } catch (final IapException e) {
            Log2.error("GoogleIapTask", "Failed to consume purchase: " + e, null);
            logFailureWithTracker("CONSUME_PURCHASE", e, tracker);
            logPurchaseEvent(purchase, "STORE", "CONSUMED", "fail");

            throw e;
        }
    }

    @WorkerThread
    @NonNull
    public final IapResult verifyPurchase(@NonNull final Purchase purchase, @NonNull final VerifyRequest verifyRequest) throws IapException {
        // Dispatches on the concrete request type. A subscription request calls requestPayment
        // with the profile ID and sequence. A one-time request calls requestOrder with a price
        // converted from micros, the currency and the user ID. Only the subscription branch writes
        // a VERIFIED transaction state.
        if (verifyRequest instanceof SubscriptionVerifyRequest) {
            final SubscriptionVerifyRequest sr = (SubscriptionVerifyRequest) verifyRequest;

            final j tracker = (j) j.a().c_3;
            tracker.f = purchase;

            try {
                final IapResult iapResult = manager.requestPayment(purchase, (String) sr.profileId, sr.verifyRequest.sequence);

                Log2.debug("GoogleIapTask", "Purchase verification was successful: " + purchase);
                logEventWithTracker("VERIFY_PURCHASE", "Purchase verification was successful.", tracker);
                logPurchaseEvent(purchase, "SDK", "VERIFIED", "success");

                return iapResult;
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to verify purchase: " + e, null);
                logFailureWithTracker("VERIFY_PURCHASE", e, tracker);
                logPurchaseEvent(purchase, "SDK", "VERIFIED", "fail");

                throw e;
            }
        } else if (verifyRequest instanceof OneTimeVerifyRequest) {
            final OneTimeVerifyRequest or = (OneTimeVerifyRequest) verifyRequest;

            final j tracker = (j) j.a().c_3;
            tracker.f = purchase;

            try {
                final IapResult iapResult = manager.requestOrder(purchase, (String) or.profileId, AdUtils.microsToSeconds(or.priceMicros), or.currencyCode, or.verifyRequest.userId);

                Log2.debug("GoogleIapTask", "Purchase verification was successful: " + purchase);
                logEventWithTracker("VERIFY_PURCHASE", "Purchase verification was successful.", tracker);

                return iapResult;
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to verify purchase: " + e, null);
                logFailureWithTracker("VERIFY_PURCHASE", e, tracker);

                throw e;
            }
        } else {
            // This is an IllegalStateException rather than an IapException, so callers that only
            // catch IapException will not stop it.
            throw new IllegalStateException("Transaction could not be processed.");
        }
    }

    @NonNull
    @WorkerThread
    public final String getProductId(@NonNull final Purchase purchase) throws IapException {
        // Exactly one product ID is accepted. For example, a purchase listing two IDs fails with
        // error 5 just as an empty list does.
        try {
            final List<String> products = purchase.b();

            if (products.isEmpty()) {
                throw new IapException(IapErrors.create(5, "The list of product IDs in the purchase object is empty."));
            } else if (products.size() > 1) {
                throw new IapException(IapErrors.create(5, "The purchase object must have only one product ID."));
            }

            return products.get(0);
        } catch (final IapException e) {
            final j tracker = (j) j.a().c_3;
            tracker.f = purchase;

            logFailureWithTracker("CHECK_PRODUCT_ID_IN_PURCHASE", e, tracker);

            throw e;
        }
    }

    @NonNull
    @WorkerThread
    public final ProductInfo queryProduct(@NonNull final String productId) throws IapException {
        try {
            return manager.findProduct(new coil.util.j(false), productId);
        } catch (IapException e) {
            Log2.error("GoogleIapTask", "Failed to query product." + e, null);

            final j tracker = (j) j.a().c_3;
            // The failure tracker carries only the requested product ID, since no product record
            // exists yet.
            tracker.a = productId;
            logFailureWithTracker("QUERY_PRODUCT", e, tracker);

            throw e;
        }
    }

    @NonNull
    @WorkerThread
    public static ProductDetails toProductDetails(@NonNull final ProductInfo product, @NonNull final SkuDetails skuDetails) throws IapException {
        // A missing or non-positive price_amount_micros fails first with INVALID_PRICE. After
        // that, the currency, localized price, product ID and the product's sequence and type must
        // all be non-empty.
        final long priceMicros = skuDetails.b.optLong("price_amount_micros");
        if (priceMicros <= 0) {
            throw IapExceptionFactory.INVALID_PRICE;
        }

        final String productId = skuDetails.a();
        final String title = skuDetails.b.optString("title");
        final String description = skuDetails.b.optString("description");
        final float price = AdUtils.microsToSeconds(skuDetails.b.optLong("price_amount_micros"));
        final long priceAmountMicros = skuDetails.b.optLong("price_amount_micros");
        final String priceCurrencyCode = skuDetails.b.optString("price_currency_code");
        final String localizedPrice = skuDetails.b.optString("price");
        final String subscriptionPeriod = skuDetails.b.optString("subscriptionPeriod");
        final String freeTrialPeriod = skuDetails.b.optString("freeTrialPeriod");

        if (price <= 0.0F) {
            throw new IllegalArgumentException("Price can not be less than zero.");
        }
        if (priceAmountMicros <= 0) {
            throw new IllegalArgumentException("Price amount micros can not be less than zero.");
        }
        Checks.checkNotNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
        Checks.checkNotNullOrEmpty(localizedPrice, "Localized price cannot be null or empty.");
        Checks.checkNotNullOrEmpty(productId, "Product ID cannot be null or empty.");
        final String productSequence = product.productSequence;
        Checks.checkNotNullOrEmpty(productSequence, "Product sequence cannot be null or empty.");
        final String productType = product.productType;
        Checks.checkNotNullOrEmpty(productType, "Product type cannot be null or empty.");

        // The rebuilt record takes its ID, title and description from the store. The sequence,
        // type, activation flag and extras come from the product record.
        final ProductInfo productInfo = new ProductInfo(
                productId,
                productSequence,
                productType,
                title,
                description,
                product.activated,
                product.extras
        );

        return new ProductDetails(
                productInfo,
                priceAmountMicros,
                price,
                priceCurrencyCode,
                localizedPrice,
                subscriptionPeriod,
                freeTrialPeriod
        );
    }

    @NonNull
    @WorkerThread
    public final SkuDetails queryProductDetails(@NonNull final ProductInfo product) throws IapException {
        try {
            // The product's type is mapped to a billing type before querying, and exactly one
            // product ID is requested.
            final String billingType = BillingUtils.toBillingType(product.productType);
            final String productId = product.productId;
            Checks.checkWorkerThread();
            final List<SkuDetails> skuDetailsList = manager.querySkuDetails(billingType, Collections.singletonList(productId));

            SkuDetails skuDetails = null;

            for (final SkuDetails sd : skuDetailsList) {
                // Store IDs are compared case-insensitively, and the first match wins.
                if (productId.equalsIgnoreCase(sd.a())) {
                    skuDetails = sd;

                    break;
                }
            }

            if (skuDetails == null) {
                throw IapExceptionFactory.productNotFound(productId);
            }

            return skuDetails;
        } catch (IapException e) {
            Log2.error("GoogleIapTask", "Failed to query product details list." + e, null);

            // Reported without a tracker, unlike most other step failures.
            logFailure("QUERY_PRODUCT_DETAILS", e);

            throw e;
        }
    }

    @NonNull
    @WorkerThread
    public final List<Purchase> queryPurchases(@NonNull final String productType) throws IapException {
        try {
            Checks.checkWorkerThread();
            try {
                // BillingException and InterruptedException are both converted to IapException.
                // This lets the outer catch log every query failure in one place before
                // rethrowing.
                return manager.billingService.u(productType);
            } catch (BillingException e) {
                throw new IapException(io.ktor.util.pipeline.h.l(e));
            } catch (InterruptedException e) {
                throw IapExceptionFactory.fromInterrupted(e);
            }
        } catch (IapException e) {
            Log2.error("GoogleIapTask", "Failed to query purchases: " + e, null);

            logFailure("QUERY_PURCHASES", e);

            throw e;
        }
    }

    @NonNull
    public final String getUserId() throws IapException {
        // A null account and an empty user ID are treated the same, and both yield the shared
        // USER_ID_MISSING exception.
        final String userId = userInfo != null ? userInfo.userId : null;
        if (ComposeUtils.isNullOrEmpty(userId)) {
            final IapException e = IapExceptionFactory.USER_ID_MISSING;

            logFailure("CHECK_USER_ID", e);

            throw e;
        }

        return userId;
    }

    /**
     * Returns whether productType is among those that payment service supports.
     *
     * @param productType Product type.
     * @return Whether productType is among those that payment service supports.
     */
    public final boolean isSupportedProductType(@NonNull final String productType) {
        // The comparison ignores case, so "consumable" matches a listed "CONSUMABLE".
        for (final String supportedType : GoogleIapService2.SUPPORTED_PRODUCT_TYPES) {
            if (supportedType.equalsIgnoreCase(productType)) {
                return true;
            }
        }

        return false;
    }

    @WorkerThread
    public final void checkProductType(@NonNull final String productType) throws IapException {
        if (!isSupportedProductType(productType)) {
            final IapException e = new IapException(IapErrors.create(4, "Product type(\"" + productType + "\") is not supported."));

            logFailure("CHECK_PRODUCT", e);

            throw e;
        }
    }

    @WorkerThread
    public final void logTransactionState(
            @NonNull final String paymentSequence,
            @NonNull final String category,
            @NonNull final String stepCode,
            @NonNull final String result,
            @Nullable final String categoryId
    ) {
        // For category "SDK" and step "RESERVED" the message is "[SDK] Updated purchase
        // transaction state RESERVED". The timestamp is taken before the send.
        final String message = "[" + category + "] Updated purchase transaction state " + stepCode;
        final long timestamp = System.currentTimeMillis();
        Checks.checkNotNullOrEmpty("GG", "Store code cannot be null.");
        Checks.checkNotNullOrEmpty("CLIENT", "Category cannot be null.");
        // These checks sit outside the try, so whatever they throw reaches the caller instead of
        // being reported here.
        Checks.checkNotNullOrEmpty(paymentSequence, "Payment sequence cannot be null.");
        Checks.checkNotNullOrEmpty(stepCode, "Step code cannot be null.");
        Checks.checkNotNullOrEmpty(message, "Message cannot be null.");
        final h log = new h(result, paymentSequence, stepCode, message, categoryId, timestamp);

        try {
            Checks.checkWorkerThread();
            try {
                manager.mobillService.c(log);
            } catch (MobillException e) {
                // A MobillException is converted to IapException so that the catch below reports
                // it.
                throw IapExceptionFactory.fromMobill(e);
            }
        } catch (IapException e) {
            // Send failures are reported under "LOG_PURCHASE_EVENT" and swallowed; the
            // transaction-state record is simply lost.
            final String logMessage = "Failed to log purchase event." + "(" + paymentSequence + ", " + stepCode + ", " + result + ")";

            Log2.error("GoogleIapTask", logMessage + ": " + e, null);
            logger.reportPurchaseEvent(LogLevel.ERROR, flowName, "LOG_PURCHASE_EVENT", logMessage, userInfo, e, null);
        }
    }

    /**
     * The flowName parameter is the step code and shadows the field, so this.flowName is the
     * task's own name. A null exception message is replaced by an empty string.
     */
    public final void logFailure(@NonNull final String flowName, @NonNull final IapException e) {
        final String message = e.getMessage() != null ? e.getMessage() : "";

        logger.reportPurchaseEvent(LogLevel.ERROR, this.flowName, flowName, message, userInfo, e, null);
    }

    public final void logFailureWithTracker(@NonNull final String flowName, @NonNull final IapException e, @NonNull final j tracker) {
        final String message = e.getMessage() != null ? e.getMessage() : "";

        logger.reportPurchaseEvent(LogLevel.ERROR, this.flowName, flowName, message, userInfo, e, tracker);
    }

    /**
     * Success events go out at DEBUG level with no exception; the tracker variant below is the
     * same with a tracker attached.
     */
    public final void logEvent(@NonNull final String flowName, @NonNull final String message) {
        logger.reportPurchaseEvent(LogLevel.DEBUG, this.flowName, flowName, message, userInfo, null, null);
    }


    public final void logEventWithTracker(@NonNull final String flowName, @NonNull final String message, @NonNull final j tracker) {
        logger.reportPurchaseEvent(LogLevel.DEBUG, this.flowName, flowName, message, userInfo, null, tracker);
    }

    public PurchaseTask(@NonNull final GoogleIapService2 manager, @NonNull final String flowName, @Nullable final IapAccount userInfo) {
        this.manager = manager;
        this.flowName = flowName;
        this.userInfo = userInfo;
        this.logger = new MultiTypeHolder(manager);
    }
}
