/*
 * Starts one purchase and carries it up to the store's purchase screen, with the whole sequence
 * run inside call(). It first requires a user ID and fetches the product record. The product is
 * rejected if it is deactivated or of an unsupported type, and any earlier purchase of the same
 * product is reprocessed. It then fetches the store details, reserves the purchase with the
 * manager using a price and country code, and builds a verify request from the reservation and the
 * account for the manager's purchase launch. Each step reports success or failure through the
 * inherited logging helpers, and each failure it catches is rethrown after logging.
 */
package app.iap.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.ComposeUtils;
import app.iap.IapErrors;
import app.iap.IapExceptionFactory;
import app.iap.PaymentInfo;
import app.iap.ProductDetails;
import app.iap.ProductInfo;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.internal.IapProfile;
import app.logging.Log2;
import app.support.AdUtils;
import app.theme.Checks;
import util.BillingUtils;
import app.request.SubscriptionVerifyRequest;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.j;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public final class LaunchPurchaseTask extends PurchaseProcessingTask {
    /**
     * Supplies the application context for the country lookup and is the screen the purchase flow
     * is launched on.
     */
    public final Activity activity;
    public final String productId;

    /**
     * Passed into the reservation as is and may be null; nothing here checks it.
     */
    public final String developerPayload;

    @Override
    @Nullable
    public final Object call() throws IapException {
        Log2.debug("LaunchPurchaseFlowTask", "Execute the purchase flow launching task." +
                "\nproductId: " + productId +
                "\ndeveloperPayload: " + developerPayload
        );

        // Throws before any product or store query when the account or its user ID is missing or
        // empty.
        final String userId = getUserId();

        // Check if the product is activated.
        final ProductInfo product = queryProduct(productId);
        // A deactivated product fails before any store call, and the tracker carries the product
        // record into the failure report.
        if (!product.activated) {
            final IapException e = new IapException(IapErrors.create(4, "Product(\"" + product.productId + "\") is deactivated."));
            final j tracker = (j) j.a().c_3;
            tracker.b = product;
            logFailureWithTracker("CHECK_PRODUCT", e, tracker);
            throw e;
        }

        // Check if the product type is supported.
        final String productType = product.productType;
        // Any type outside the manager's supported list stops the launch here.
        checkProductType(productType);

        // Reprocess an earlier purchase of the same product before launching a new one.
        // A failure is ignored for CONSUMABLE products only.
        if ("CONSUMABLE".equalsIgnoreCase(productType)) {
            // For a consumable, a reprocessing failure is swallowed so the new purchase still goes
            // ahead. For the two subscription types the exception propagates and the launch is
            // stopped. Other supported types skip reprocessing.
            try {
                reprocessProductPurchases("inapp", product.productId);
            } catch (IapException ignored) {
            }
        } else if ("AUTO_RENEWABLE".equalsIgnoreCase(productType) ||
                "CONSUMABLE_AUTO_RENEWABLE".equalsIgnoreCase(productType)
        ) {
            reprocessProductPurchases("subs", product.productId);
        }

        // Throws when the store returns no details whose ID matches the product, so skuDetails is
        // non-null from here on.
        final SkuDetails skuDetails = queryProductDetails(product);

        final Context context = activity.getApplicationContext();

        String countryCode = null;

        // The country code falls back in order: SIM country, then the default locale's country,
        // then "ZZ". For example, a device with no SIM and an en_US locale ends up with "US".
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            countryCode = telephonyManager.getSimCountryIso();
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        // The "ZZ" fallback means the country-code check in the reservation block below can never
        // fail.
        if (ComposeUtils.isNullOrEmpty(countryCode)) {
            countryCode = "ZZ";
        }

        // Throws when the store price is zero, negative or missing.
        final ProductDetails productDetails = toProductDetails(product, skuDetails);
        final String detailsProductId = productDetails.productId;

        final PaymentInfo paymentInfo;
        try {
            final String detailsProductType = productDetails.productType;
            // The float price is derived from the micros amount by AdUtils.microsToSeconds. The
            // micros value itself is not sent in the reservation.
            final Float price = AdUtils.microsToSeconds(productDetails.priceAmountMicros);
            final String priceCurrencyCode = productDetails.priceCurrencyCode;
            Checks.checkNotNullOrEmpty(detailsProductId, "ProductId cannot be null or empty.");
            Checks.checkNotNullOrEmpty(detailsProductType, "ProductType cannot be null or empty.");
            Checks.checkNotNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
            Checks.checkNotNullOrEmpty(userId, "User ID cannot be null or empty.");
            Checks.checkNotNullOrEmpty(countryCode, "Country code cannot be null or empty.");

            // All fields except developerPayload are checked non-empty above, so the reservation
            // only goes out with complete data.
            final j reservation = new j();
            reservation.a = detailsProductId;
            reservation.b = detailsProductType;
            reservation.d = price;
            reservation.c = priceCurrencyCode;
            reservation.e = userId;
            reservation.f = countryCode;
            reservation.g = developerPayload;
            // The returned keyGeneratorName is the payment sequence that keys every later
            // transaction-state record for this purchase.
            paymentInfo = manager.reservePurchase(reservation);

            Log2.debug("GoogleIapTask", "Purchase reservation was successful: " + detailsProductId);

            final j tracker = (j) j.a().c_3;
            tracker.c = paymentInfo;
            logEventWithTracker("RESERVE_PURCHASE", "Purchase reservation was successful.", tracker);
            logTransactionState((String) paymentInfo.keyGeneratorName, "SDK", "RESERVED", "success", null);
        } catch (IapException e) {
            // Nothing has been launched at this point, so a failed reservation only needs to be
            // logged with the store details and rethrown.
            Log2.error("GoogleIapTask", "Failed to reserve purchase." + e, null);

            final j tracker = (j) j.a().c_3;
            tracker.b = productDetails;
            logFailureWithTracker("RESERVE_PURCHASE", e, tracker);

            throw e;
        }

        // Log the result and launch the purchase flow.
        final j tracker = (j) j.a().c_3;
        tracker.c = paymentInfo;
        logEventWithTracker("LAUNCH_PURCHASE", "Launch purchase flow(" + skuDetails.a() + ").", tracker);

        // Read outside the try so the catch below can still record a failed PURCHASING state under
        // this sequence.
        final String keyGeneratorName = (String) paymentInfo.keyGeneratorName; // payment sequence
        try {
            final String keyFactoryName = (String) paymentInfo.keyFactoryName; // product type
            Checks.checkNotNullOrEmpty(keyFactoryName, "Product type cannot be null or empty.");
            Checks.checkNotNullOrEmpty(keyGeneratorName, "Payment sequence cannot be null or empty.");

            // The profile pairs the reservation's product type with its payment sequence.
            final IapProfile iapProfile = new IapProfile(keyFactoryName, keyGeneratorName);

            final String payloadProductCode = (String) paymentInfo.appContext;

            if (userInfo == null) {
                final IapException e = IapExceptionFactory.USER_ID_MISSING;

                logFailure("CHECK_USER_ID", e);

                throw e;
            }

            final String obfuscatedAccountId = userInfo.obfuscatedAccountId;
            Checks.checkNotNullOrEmpty(payloadProductCode, "Product ID cannot be null or empty.");
            Checks.checkNotNullOrEmpty(obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");

            final SubscriptionVerifyRequest verifyRequest = new SubscriptionVerifyRequest(iapProfile, payloadProductCode, obfuscatedAccountId);

            // A successful return moves the transaction state to PURCHASING. The outcome of the
            // purchase itself is not handled in this method.
            manager.launchPurchaseFlow(activity, skuDetails, verifyRequest);

            logTransactionState(keyGeneratorName, "STORE", "PURCHASING", "success", null);
        } catch (JSONException e) {
            final IapException ie = IapExceptionFactory.create(e);
            logFailureWithTracker("LAUNCH_PURCHASE", ie, tracker);
            logTransactionState(keyGeneratorName, "STORE", "PURCHASING", "fail", null);

            throw ie;
        }

        BillingUtils.log("LaunchPurchaseFlowTask", "Purchase flow launching was successful.");

        // call() produces no value; success is signalled only by returning without an exception.
        return null;
    }

    /**
     * Finds a purchase of the given product among the purchases of the given type
     * and processes it again.
     *
     * @param productType Product type.
     * @param productId   Product ID.
     */
    public final void reprocessProductPurchases(@NonNull final String productType, @NonNull final String productId) throws IapException {
        final List<Purchase> purchases = queryPurchases(productType);
        for (final Purchase purchase : purchases) {
            String productIdInPurchase = null;

            try {
                // A purchase whose product ID can't be read is skipped rather than aborting the
                // scan; getProductId has already reported the failure.
                productIdInPurchase = getProductId(purchase);
            } catch (IapException ignored) {
            }

            // Only the first matching purchase is reprocessed, because the loop breaks after it.
            // The start and end events bracket processPurchase, so a throw from it leaves only the
            // start recorded.
            if (productId.equals(productIdInPurchase)) {
                logEvent("REPROCESS_PURCHASE", "Reprocess purchases(productType: " + productType + ").");
                logPurchaseEvent(purchase, "SDK", "REPROCESS", "start");
                processPurchase(purchase, null);
                logPurchaseEvent(purchase, "SDK", "REPROCESS", "end");
                break;
            }
        }
    }

    /**
     * Fixes "LAUNCH_PURCHASE" as the outer flow name on every report this task makes.
     */
    public LaunchPurchaseTask(
            @NonNull final GoogleIapService2 manager,
            @NonNull final Activity activity,
            @Nullable final IapAccount userInfo,
            @NonNull final String productId,
            @Nullable final String developerPayload
    ) {
        super(manager, "LAUNCH_PURCHASE", userInfo);

        this.activity = activity;
        this.productId = productId;
        this.developerPayload = developerPayload;
    }
}
