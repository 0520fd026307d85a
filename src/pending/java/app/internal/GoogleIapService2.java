package app.internal;

import app.http.ComposeUtils;
import app.iap.IapError;
import app.iap.IapErrors;
import app.iap.IapExceptionFactory;
import app.iap.LogSender;
import app.iap.MultiTaskHandler;
import app.iap.PaymentResult;
import app.iap.ProductInfo;
import app.theme.AckRequest;
import app.theme.FlowParams;
import app.theme.IapUtils;
import app.theme.MultiTypeHolder;
import app.theme.PurchaseUpdateHandler;
import app.theme.UpdateParams;
import common.ServiceZone;
import mapper.ResponseMapper;
import app.request.SubscriptionVerifyRequest;
import util.BillingUtils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.iap.mobill.MobillException;
import com.cynovio.android.iap.mobill.j;
import com.cynovio.android.iap.mobill.k;
import com.cynovio.android.iap.mobill.l;

import io.ktor.util.pipeline.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Provides functions for the in-app services configured on GooglePlay.
 */
public final class GoogleIapService2 implements PurchaseUpdateHandler
{
    /**
     * Product types.
     */
    public static final String[] PRODUCT_TYPES = new String[]{"CONSUMABLE", "AUTO_RENEWABLE", "CONSUMABLE_AUTO_RENEWABLE"};

    public final MultiTaskHandler billingClient;
    public final CampaignSettings listener;
    public final Context context;

    public final l api;

    // Cached product list.
    public final ArrayList<ProductInfo> cachedProducts;

    // Pending purchase request and synchronization object for processing.
    public SubscriptionVerifyRequest pendingListener;
    /**
     * Guards pendingListener and purchasing, both here and in PurchaseTask's type 2 branch.
     */
    public final Object lock;

    // Flag that the purchase is in progress.
    public boolean purchasing;

    public GoogleIapService2(Context context, String appKey, ServiceZone serviceZone, CampaignSettings callback)
    {
        ServiceZone defaultZone = ServiceZone.DEFAULT;
        String packageName = context.getPackageName();

        // Verify the parameters.
        IapUtils.checkNotEmpty(appKey, "App key cannot be null or empty.");
        IapUtils.checkNotEmpty("GG", "Store code cannot be null or empty.");
        IapUtils.checkNotEmpty(packageName, "Package name cannot be null or empty.");
        IapUtils.checkNotNull(serviceZone, "Service zone cannot be null.");

        // Initialize the client object of the in-app payment service.
        l client = new l(appKey, packageName, serviceZone);

        // Determine the country from the SIM card, falling back to the default locale.
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null. The country falls back from the SIM to the default
        // locale and then to "ZZ", so it is never empty.
        String simCountry = (manager == null) ? null : manager.getSimCountryIso();

        if (ComposeUtils.isNullOrEmpty(simCountry))
            simCountry = Locale.getDefault().getCountry();

        if (ComposeUtils.isNullOrEmpty(simCountry))
            simCountry = "ZZ";

        // Set the client flag for countries other than Korea and Japan.
        if (!"KR".equalsIgnoreCase(simCountry) && !"JP".equalsIgnoreCase(simCountry))
            client.e_3 = true;

        MultiTaskHandler billingClient = new MultiTaskHandler(context);

        // Initialize member variables.
        cachedProducts = new ArrayList<>();

        // The application context is kept, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();

        this.api = client;

        this.lock = new Object();
        this.purchasing = false;
        this.pendingListener = null;
        this.billingClient = billingClient;
        // Back-reference that PurchaseTask's type 2 branch uses to reach this service from the
        // billing callback.
        this.billingClient.third = this;
        this.listener = callback;
    }

    /**
     * Requests payment information of a product.
     *
     * @param purchase  The {@link Purchase} information provided by Google Play.
     * @param productId Product ID.
     * @param price     Product price.
     * @param currency  Price currency code.
     * @param userId    User ID.
     * @return Payment result returned by the server.
     * @throws IapException If the request fails.
     */
    public final PaymentResult requestOrder(Purchase purchase, String productId, float price, String currency, String userId) throws IapException
    {
        // Initialize parameters.
        String purchaseData = purchase.a;
        Float paidPrice = price;

        // Identify the country of the SIM card.
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Resolved on every call, so a changed SIM or locale is picked up; the fallback is the
        // same as in the constructor.
        String simCountry = (manager == null) ? null : manager.getSimCountryIso();

        if (TextUtils.isEmpty(simCountry))
            simCountry = Locale.getDefault().getCountry();

        if (ComposeUtils.isNullOrEmpty(simCountry))
            simCountry = "ZZ";

        // Verify parameter value.
        IapUtils.checkNotEmpty(productId, "Product ID cannot be null.");
        IapUtils.checkNotEmpty(purchaseData, "Purchase data cannot be null.");
        IapUtils.checkNotEmpty(currency, "Price currency code cannot be null or empty.");
        IapUtils.checkNotEmpty(userId, "User ID cannot be null or empty.");
        IapUtils.checkNotEmpty(simCountry, "Country code cannot be null or empty.");

        // Creates request parameters.
        String signature = purchase.b;
        j request = new j();

        request.a = productId;
        request.b = purchaseData;
        request.c = signature;
        request.d = paidPrice;
        request.e = currency;
        request.f = userId;
        request.g = simCountry;

        // Must run off the main thread, because the server request below blocks until it answers.
        IapUtils.checkBackgroundThread();

        PaymentResult info = null;

        try
        {
            info = ResponseMapper.toPaymentResult(api.h(request));
        }
        catch (MobillException e)
        {
            // MobillException is converted, so callers only handle IapException.
            throw IapExceptionFactory.fromMobill(e);
        }

        return info;
    }

    /**
     * Requests payment using the purchase information to register the purchase of a product.
     *
     * @param purchase        Google Play purchase information.
     * @param productId       Product ID.
     * @param paymentSequence Payment sequence.
     * @return Payment result returned by the server.
     * @throws IapException Failed to request the payment.
     */
    public final PaymentResult requestPayment(Purchase purchase, String productId, String paymentSequence) throws IapException
    {
        // Initialize parameters.
        String purchaseData = purchase.a;

        IapUtils.checkNotEmpty(productId, "Product ID cannot be null.");
        IapUtils.checkNotEmpty(paymentSequence, "Payment sequence cannot be null.");
        IapUtils.checkNotEmpty(purchaseData, "Purchase data cannot be null.");

        // Creates request parameters.
        k param = new k(0, productId, paymentSequence, purchaseData, purchase.b);

        IapUtils.checkBackgroundThread();

        PaymentResult info = null;

        try
        {
            info = ResponseMapper.toPaymentResult(api.g(param));
        }
        catch (MobillException e)
        {
            throw IapExceptionFactory.fromMobill(e);
        }

        return info;
    }

    /**
     * Queries the details of the given products from the billing system.
     *
     * @param productType Product type.
     * @param productIds  Product IDs.
     * @return Details of the products.
     * @throws IapException Failed to query product details.
     */
    public final List querySkuDetails(String productType, List productIds) throws IapException
    {
        IapUtils.checkBackgroundThread();

        // Request for product information.
        ArrayList ids = new ArrayList<>(productIds);
        MultiTypeHolder request = new MultiTypeHolder(0);
        request.extra = productType;
        request.data = ids;

        try
        {
            // Query the product list from the billing system.
            return billingClient.querySkuDetails(request);
        }
        catch (BillingException e)
        {
            throw new IapException(h.l(e));
        }
        catch (InterruptedException e)
        {
            throw IapExceptionFactory.fromInterrupted(e);
        }
    }

    /**
     * Starts the purchase process.
     *
     * @param activity      {@link Activity} to be used to launch the purchase dialog.
     * @param skuDetails    Product information of the product to be purchased.
     * @param verifyRequest Parameters to verify for the product in transaction.
     */
    public final void launchPurchaseFlow(Activity activity, SkuDetails skuDetails, SubscriptionVerifyRequest verifyRequest)
    {
        IapUtils.checkBackgroundThread();

        int flowStarted;

        // Verify the purchase transaction status.
        synchronized (lock)
        {
            // Only one purchase may be pending. A second caller gets PURCHASE_IN_PROGRESS through
            // a type 0 task and leaves the current state untouched.
            if (purchasing)
            {
                // Report the error immediately if another purchase is in progress.
                IapError error = IapErrors.PURCHASE_IN_PROGRESS;
                BillingUtils.post(new PurchaseTask(this, 0, error, null));
                return;
            }

            // Change the transaction status.
            pendingListener = verifyRequest;
            flowStarted = 1;
            purchasing = true;
        }

        ArrayList list = new ArrayList<>();
        list.add(skuDetails);

        String accountId = verifyRequest.accountId;
        String obfuscatedId = verifyRequest.user.obfuscatedId;
        boolean empty = list.isEmpty();

        if (empty)
            throw new IllegalArgumentException("Details of the products must be provided.");
        if (empty)
            throw null;
        if (list.contains(null))
            throw new IllegalArgumentException("SKU cannot be null.");

        // With several SKUs, all must share one type and one package name, unless either side is
        // play_pass_subs.
        if (list.size() > 1)
        {
            SkuDetails first = (SkuDetails)list.get(0);
            String type = first.b();
            int size = list.size();

            for (int index = 0; index < size; index++)
            {
                SkuDetails details = (SkuDetails)list.get(index);
                if (!type.equals("play_pass_subs") && !details.b().equals("play_pass_subs") && !type.equals(details.b()))
                    throw new IllegalArgumentException("SKUs should have the same type.");
            }

            String packageName = first.b.optString("packageName");
            int size2 = list.size();

            for (int index = 0; index < size2; index++)
            {
                SkuDetails details = (SkuDetails)list.get(index);
                if (!type.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                        && !packageName.equals(details.b.optString("packageName")))
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
            }
        }

        // Build the billing flow parameters.
        FlowParams params = new FlowParams();
        // True only when the first SKU has a non-empty packageName.
        params.hasPackageName = !empty && !((SkuDetails)list.get(0)).b.optString("packageName").isEmpty();
        params.accountId = accountId;
        params.profileId = obfuscatedId;

        int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : flowStarted;
        boolean noExternalTransaction = TextUtils.isEmpty(null);

        if (hasOldSku != 0 && !noExternalTransaction)
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");

        params.updateParams = new UpdateParams();
        params.skuDetailsList = new ArrayList<>(list);
        params.productDetailsList = zzai.zzk();

        // Launch the billing flow once the billing client is connected.
        billingClient.runWithConnection(new MultiTaskHandler(billingClient, activity, params, 3));
    }

    /**
     * Consumes the given purchase.
     *
     * @param purchase Google Play purchase information.
     * @throws IapException Failed to consume the purchase.
     */
    public final void consume(Purchase purchase) throws IapException
    {
        IapUtils.checkBackgroundThread();
        JSONObject json = purchase.c;
        // "token" wins over "purchaseToken"; if neither key exists the result is an empty string,
        // not null.
        String token = json.optString("token", json.optString("purchaseToken"));

        if (token == null)
            throw new IllegalArgumentException("Purchase token must be set");

        // Send a consume request to the billing system.
        DefaultLoadingState param = new DefaultLoadingState(3);
        param.purchaseToken = token;

        try
        {
            billingClient.consumePurchase(param);
        }
        catch (BillingException e)
        {
            throw new IapException(h.l(e));
        }
        catch (InterruptedException e)
        {
            throw IapExceptionFactory.fromInterrupted(e);
        }
    }

    /**
     * Acknowledges the given purchase.
     *
     * @param purchase Google Play purchase information.
     * @throws IapException Failed to acknowledge the purchase transaction.
     */
    public final void acknowledge(Purchase purchase) throws IapException
    {
        IapUtils.checkBackgroundThread();
        JSONObject json = purchase.c;
        // Same lookup as consume: "token" first, then "purchaseToken", otherwise an empty string.
        String token = json.optString("token", json.optString("purchaseToken"));

        if (token == null)
            throw new IllegalArgumentException("Purchase token must be set");

        // Send a confirmation request to the billing system.
        AckRequest param = new AckRequest();
        param.purchaseToken = token;

        try
        {
            billingClient.acknowledgePurchase(param);
        }
        catch (BillingException e)
        {
            throw new IapException(h.l(e));
        }
        catch (InterruptedException e)
        {
            throw IapExceptionFactory.fromInterrupted(e);
        }
    }

    /**
     * Looks up the store product information of the specified product.
     * <p>
     * Uses the cached product list, or fetches it from the server if the cache is empty.
     *
     * @param options   Query options passed to the product list request.
     * @param productId Product ID.
     * @return The first product with the given ID.
     */
    public final ProductInfo findProduct(coil.util.j options, String productId)
    {
        try
        {
            IapUtils.checkBackgroundThread();
            IapUtils.checkBackgroundThread();

            ArrayList<ProductInfo> list = new ArrayList<>();
            IapUtils.checkBackgroundThread();

            List<ProductInfo> products;

            // Java monitors are reentrant, so fetchProducts can take this lock again. The copy
            // lets the loop below run without holding it.
            synchronized (cachedProducts)
            {
                // An empty cache triggers a server fetch on every call, including when the server
                // returned no products.
                products = cachedProducts.isEmpty() ?
                        fetchProducts(options) : new ArrayList<ProductInfo>(cachedProducts);
            }

            for (ProductInfo p : products)
            {
                // A null productId throws NullPointerException, which reaches the caller
                // unchanged.
                if (productId.equals(p.productId))
                {
                    // Add the product information if it matches the product ID.
                    list.add(p);
                }
            }

            // In case of a product ID doesn't exist.
            if (list.isEmpty())
                throw IapExceptionFactory.productNotFound(productId);

            // In case of duplicate contents, use the first content.
            return list.get(0);
        }
        catch (Throwable thrown)
        {
            // Rethrows IapException and any other throwable unchanged, even though this method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches the in-app product list from the server and replaces the cached list.
     *
     * @param options Query options passed to the product list request.
     * @return List of in-app purchase products.
     * @throws IapException Failed to fetch the product list.
     */
    public final ArrayList<ProductInfo> fetchProducts(coil.util.j options) throws IapException
    {
        IapUtils.checkBackgroundThread();
        ArrayList<ProductInfo> results = new ArrayList<ProductInfo>();

        // Held across the server request, so readers in findProduct wait for the new list.
        synchronized (cachedProducts)
        {
            // Request data to server.
            try
            {
                // The cache is cleared only after every item converts; on failure the previous
                // list stays.
                for (com.cynovio.android.iap.mobill.b_2 d : (ArrayList<com.cynovio.android.iap.mobill.b_2>)api.d(options))
                    results.add(IapUtils.toProductInfo(d));

                // Release the previously stored list.
                cachedProducts.clear();
                cachedProducts.addAll(results);
            }
            catch (MobillException e)
            {
                throw IapExceptionFactory.fromMobill(e);
            }
        }

        return results;
    }

    /**
     * Fetches payment information of a specific product.
     *
     * @param request Request parameters to fetch the payment information.
     * @return Payment information.
     */
    public final LogSender fetchPaymentInfo(j request)
    {
        try
        {
            IapUtils.checkBackgroundThread();

            com.cynovio.android.iap.mobill.d paymentData;

            try
            {
                paymentData = api.f(request);
            }
            catch (MobillException e)
            {
                throw IapExceptionFactory.fromMobill(e);
            }

            // Initialize parameters.
            JSONObject json = paymentData.b;
            // JSON null and a missing key both become Java null, which then fails the checks
            // below.
            String productId = json.isNull("productId") ? null : json.optString("productId", null);
            String paymentSequence = json.isNull("paymentSeq") ? null : json.optString("paymentSeq", null);
            String accessToken = json.isNull("accessToken") ? null : json.optString("accessToken", null);

            // Verify parameters.
            if (ComposeUtils.isNullOrEmpty(productId))
                throw IapExceptionFactory.MISSING_PRODUCT_ID;
            if (ComposeUtils.isNullOrEmpty(paymentSequence))
                throw IapExceptionFactory.MISSING_PAYMENT_SEQUENCE;
            if (ComposeUtils.isNullOrEmpty(accessToken))
                throw IapExceptionFactory.MISSING_ACCESS_TOKEN;

            // Extract only additional fields.
            HashMap extrasMap = h.k(json);
            String[] propertiesToExclude = com.cynovio.android.iap.mobill.d.c;

            // Removes the first five names in the exclusion array, which must hold at least five;
            // any keys that remain become extras.
            for (int index = 0; index < 5; index++)
                extrasMap.remove(propertiesToExclude[index]);

            // When there are no extras, null is passed rather than an empty map.
            HashMap extras = extrasMap.isEmpty() ? null : extrasMap;

            // Type and user ID come from the request; the other fields come from the server
            // response.
            String productType = (String)request.b;
            IapUtils.checkNotEmpty(productType, "Product type cannot be null or empty.");
            IapUtils.checkNotEmpty(productId, "Product ID cannot be null or empty.");
            IapUtils.checkNotEmpty(paymentSequence, "Payment sequence cannot be null or empty.");
            String userId = (String)request.e;
            IapUtils.checkNotEmpty(userId, "User ID cannot be null or empty.");
            IapUtils.checkNotEmpty(accessToken, "Access token cannot be null or empty.");

            // Creates a new payment information.
            return new LogSender(productType, productId, paymentSequence,
                    userId, accessToken, extras);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call, and the erased cast does no check, so the
        // original throwable propagates as is.
        throw (T)thrown;
    }
}
