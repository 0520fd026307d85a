/*
 * Turns a billing purchase into a verify request, then acknowledges and verifies it, and for
 * consumable products also changes its status and consumes it. processPurchase takes the request
 * from the first source that yields one. The sources are, in order: the caller's request; one
 * built from the account and profile IDs the purchase carries; one rebuilt from the purchase's
 * developerPayload JSON string; and one made from current product details and the task's user.
 * Each stage runs only while transaction is still null. The reprocessing and update tasks call
 * processPurchase from their call methods.
 */
package app.iap.task;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.VerifyRequest;
import app.http.ComposeUtils;
import app.iap.AccountInfo;
import app.iap.IapExceptionFactory;
import app.iap.IapResult;
import app.iap.ProductDetails;
import app.iap.ProductInfo;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.internal.IapProfile;
import app.legacy.LegacyPayload;
import app.legacy.SignedPayload;
import app.logging.Log2;
import app.payload.DeveloperPayload;
import app.payload.PricedPayload;
import app.payload.ProfilePayload;
import app.request.OneTimeVerifyRequest;
import app.request.SubscriptionVerifyRequest;
import app.theme.Checks;
import app.theme.StatusChangeRequest;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.MobillException;
import com.cynovio.android.iap.mobill.j;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that adds processPurchase to PurchaseTask and keeps no state of its own.
 */
public abstract class PurchaseProcessingTask extends PurchaseTask {
    /**
     * userInfo may be null here; only the last request source needs it, and that source fails with
     * MISSING_USER_ID when it is absent.
     */
    public PurchaseProcessingTask(@NonNull GoogleIapService2 manager, @NonNull String category, @Nullable IapAccount userInfo) {
        super(manager, category, userInfo);
    }

    /**
     * Processes a purchase. Builds the verify request when none is given, acknowledges and verifies
     * the purchase, and for consumable products changes the purchase status and consumes it.
     *
     * @param purchase    {@link Purchase}
     * @param transaction {@link VerifyRequest}
     * @return The verified {@link IapResult}.
     */
    public final IapResult processPurchase(@NonNull Purchase purchase, @Nullable VerifyRequest transaction) throws IapException {
        // First source. It is used only when both IDs from purchase.a() are non-empty. A profile
        // string that fails to decode is logged but not thrown, so the later sources are tried
        // instead.
        if (transaction == null) {
            // Builds the request from the account identifiers of the purchase.
            AccountInfo accountInfo = purchase.a();
            if (accountInfo != null && !ComposeUtils.isNullOrEmpty(accountInfo.obfuscatedAccountId) && !ComposeUtils.isNullOrEmpty(accountInfo.obfuscatedProfileId)) {
                IapProfile profile = null;
                // profileParsed records whether fromBase64 threw; on a throw the subscription
                // request is skipped and transaction stays null.
                boolean profileParsed = true;
                try {
                    profile = IapProfile.fromBase64(accountInfo.obfuscatedProfileId);
                } catch (JSONException | IllegalArgumentException e) {
                    IapException exception = IapExceptionFactory.fromException(e);
                    j logData = (j) j.a().c_3;
                    logData.f = purchase;
                    logFailureDetails("PROCESS_PURCHASE", exception, logData);
                    profileParsed = false;
                }

                if (profileParsed) {
                    String productId = getProductId(purchase);
                    Checks.checkNotEmpty(productId, "Product ID cannot be null or empty.");
                    Checks.checkNotEmpty(accountInfo.obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");
                    transaction = new SubscriptionVerifyRequest(profile, productId, accountInfo.obfuscatedAccountId);
                }
            }
        }

        // Second source. The developerPayload string is tried as ProfilePayload, then
        // PricedPayload, then LegacyPayload, then as Base64 JSON wrapped in SignedPayload. Each
        // parse failure is printed and the next form is tried, and an empty string skips straight
        // to the next form.
        if (transaction == null) {
            // Checks legacy tag history for verifying the transaction.
            JSONObject json = purchase.c;
            String developerPayload = json.optString("developerPayload");
            DeveloperPayload payload;
            if (!TextUtils.isEmpty(developerPayload)) {
                try {
                    payload = new ProfilePayload(developerPayload);
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    payload = null;
                }
                if (payload == null) {
                    try {
                        payload = new PricedPayload(developerPayload);
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                        payload = null;
                    }
                }
            } else {
                payload = null;
            }

            if (payload == null) {
                String legacyPayload = json.optString("developerPayload");
                if (!TextUtils.isEmpty(legacyPayload)) {
                    try {
                        payload = new LegacyPayload(legacyPayload);
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                        payload = null;
                    }
                } else {
                    payload = null;
                }

                if (payload == null) {
                    // Reads the Base64 encoded payload with the price of the product.
                    ProductInfo product = queryProduct(getProductId(purchase));
                    ProductDetails productDetails = toProductDetails(product, queryProductDetails(product));
                    long priceAmount = productDetails.price;
                    String currencyCode = productDetails.currencyCode;
                    String encodedPayload = json.optString("developerPayload");
                    if (!TextUtils.isEmpty(encodedPayload)) {
                        try {
                            payload = new SignedPayload(currencyCode, new JSONObject(new String(Base64.decode(encodedPayload, 2))), priceAmount);
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                            payload = null;
                        }
                    } else {
                        payload = null;
                    }
                }
            }

            // Only ProfilePayload and PricedPayload produce a request here. Any other payload type
            // leaves transaction null, so the last source builds it.
            if (payload != null) {
                if (payload instanceof ProfilePayload) {
                    ProfilePayload profilePayload = (ProfilePayload) payload;
                    IapProfile profile;
                    try {
                        String productType = profilePayload.productType;
                        String paymentSeq = profilePayload.paymentSeq;
                        Checks.checkNotEmpty(productType, "Product type cannot be null or empty.");
                        Checks.checkNotEmpty(paymentSeq, "Payment sequence cannot be null or empty.");
                        profile = new IapProfile(productType, paymentSeq);
                    } catch (JSONException e) {
                        IapException exception = IapExceptionFactory.fromException(e);
                        j logData = (j) j.a().c_3;
                        logData.f = purchase;
                        logFailureDetails("PROCESS_PURCHASE", exception, logData);

                        throw exception;
                    }

                    String productId = getProductId(purchase);
                    // The account comes from the payload's userId, not from this task's userInfo.
                    IapAccount account = IapAccount.fromUserId((String) profilePayload.userId);
                    Checks.checkNotEmpty(productId, "Product ID cannot be null or empty.");
                    String obfuscatedAccountId = account.obfuscatedAccountId;
                    Checks.checkNotEmpty(obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");
                    transaction = new SubscriptionVerifyRequest(profile, productId, obfuscatedAccountId);
                } else if (payload instanceof PricedPayload) {
                    PricedPayload pricedPayload = (PricedPayload) payload;
                    String productId = getProductId(purchase);
                    IapAccount account = IapAccount.fromUserId((String) pricedPayload.userId);
                    String productType = pricedPayload.productType;
                    Checks.checkNotEmpty(productType, "Product type cannot be null or empty.");
                    Checks.checkNotEmpty(productId, "Product ID cannot be null or empty.");
                    String currencyCode = pricedPayload.currencyCode;
                    Checks.checkNotEmpty(currencyCode, "Price currency code cannot be null or empty.");
                    // Priced payloads become one-time requests that carry the stored price and
                    // currency, not the current ones.
                    transaction = new OneTimeVerifyRequest(account, productType, productId, pricedPayload.price, currencyCode);
                }
            }
        }

        // Last source: current product details plus this task's userInfo. A null userInfo is
        // logged under CHECK_USER_ID and thrown as MISSING_USER_ID.
        if (transaction == null) {
            // If legacy tag history doesn't exist, creates new one.
            ProductInfo product = queryProduct(getProductId(purchase));
            ProductDetails productDetails = toProductDetails(product, queryProductDetails(product));

            IapAccount userInfo = this.userInfo;
            if (userInfo == null) {
                IapException exception = IapExceptionFactory.MISSING_USER_ID;
                logFailure("CHECK_USER_ID", exception);

                throw exception;
            }

            // Creates request for processing unmigrated users.
            String productType = productDetails.productType;
            Checks.checkNotEmpty(productType, "Product type cannot be null or empty.");
            String productId = productDetails.productId;
            Checks.checkNotEmpty(productId, "Product ID cannot be null or empty.");
            String currencyCode = productDetails.currencyCode;
            Checks.checkNotEmpty(currencyCode, "Price currency code cannot be null or empty.");
            transaction = new OneTimeVerifyRequest(userInfo, productType, productId, productDetails.price, currencyCode);
        }

        // Acknowledges the purchase and verifies the transaction.
        String productType = transaction.getProductType();
        // The match ignores case, so "consumable" also counts. This flag drives both the
        // consume-on-error path and the final status change.
        final boolean isConsumable = "CONSUMABLE".equalsIgnoreCase(productType);
        checkProductType(productType);

        // Purchases that do not compare equal to Purchase.PurchaseState.PURCHASED are rejected
        // with UNSUPPORTED_PURCHASE before any acknowledgment or verification.
        if (purchase.c() != Purchase.PurchaseState.PURCHASED) {
            IapException exception = IapExceptionFactory.UNSUPPORTED_PURCHASE;
            j logData = (j) j.a().c_3;
            logData.f = purchase;
            logFailureDetails("PROCESS_PURCHASE", exception, logData);

            throw exception;
        }

        // Acknowledges the purchase.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            try {
                acknowledgePurchase(purchase);
            } catch (IapException ignored) {
            }
        }

        // Verifies the purchase.
        IapResult result;
        try {
            // Verification uses whichever request the sources above produced.
            result = verifyPurchase(purchase, transaction);
        } catch (IapException e) {
            int responseCode = e.a().code;
            // For consumable products, error codes 105 and 106 still consume the purchase before
            // the error is rethrown; other codes leave it unconsumed.
            if ((responseCode == 105 || responseCode == 106) && isConsumable) {
                consumePurchase(purchase);
            }

            throw e;
        }

        // Changes the purchase status and consumes the purchase.
        if (isConsumable) {
            j logData = (j) j.a().c_3;
            logData.e = result;
            Checks.checkNotEmpty("VERIFY_COMPLETED", "Purchase status cannot be null or empty.");
            String accessToken = result.accessToken;
            // The verification result must carry a non-empty access token, since the status change
            // request is built from it.
            Checks.checkNotEmpty(accessToken, "Access token cannot be null or empty.");
            StatusChangeRequest statusRequest = new StatusChangeRequest(accessToken, 2);
            String paymentSeq = result.paymentSeq;
            try {
                GoogleIapService2 manager = this.manager;
                Checks.checkNotMainThread();
                try {
                    manager.mobillService.a(statusRequest);
                } catch (MobillException e) {
                    // The service's exception is converted so the outer catch handles both failure
                    // kinds alike.
                    throw IapExceptionFactory.fromMobillException(e);
                }
                Log2.debug("GoogleIapTask", "Purchase status changing was successful: " + result.paymentId);
                logEventDetails("CHANGE_PURCHASE_STATUS", "Purchase status changing was successful.", logData);
                // Both success and failure record a STATUS_CHANGED transaction state under the
                // result's paymentSeq.
                logTransactionState(paymentSeq, "SDK", "STATUS_CHANGED", "success", null);
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to change purchase status: " + e, null);
                logFailureDetails("CHANGE_PURCHASE_STATUS", e, logData);
                logTransactionState(paymentSeq, "SDK", "STATUS_CHANGED", "fail", null);
                // Code 104 is tolerated: it is logged as a failed status change, yet the purchase
                // is still consumed. Any other code is rethrown and the purchase stays unconsumed.
                if (e.a().code != 104) {
                    throw e;
                }
            }

            // Consumption runs only after the status change succeeded or failed with code 104.
            consumePurchase(purchase);
        }

        // Non-consumable purchases return right after verification, with no status change or
        // consumption.
        return result;
    }
}
