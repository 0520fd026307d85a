/*
 * Loads the product list from the service, fetches SKU details for the product types, and splits
 * the products into usable details and invalid entries. call returns a Pair of the ProductDetails
 * list and the invalid ProductInfo list and logs both. Any failure while fetching the list or the
 * details is logged and thrown.
 */
package app.iap.task;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.iap.ProductDetails;
import app.iap.ProductInfo;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.logging.Log2;
import util.BillingUtils;

import com.android.billingclient.api.SkuDetails;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QueryProductDetailsTask extends PurchaseTask {
    public QueryProductDetailsTask(@NonNull GoogleIapService2 manager, @NonNull String category, @NonNull IapAccount userInfo) {
        super(manager, category, userInfo);
    }

    @Override
    public final Object call() throws IapException {
        GoogleIapService2 manager = this.manager;

        Log2.debug("QueryProductsDetailsTask", "Execute the products details query task.");

        // Queries the product list.
        coil.util.j options = new coil.util.j(false);

        List<ProductInfo> inforList;
        try {
            inforList = manager.fetchProducts(options);
        } catch (IapException e) {
            Log2.error("GoogleIapTask", "Failed to query product list." + e, null);
            logFailure("QUERY_PRODUCTS", e);
            throw e;
        }

        // If two queries return an entry with the same key, the later one overwrites the earlier.
        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
        List<SkuDetails> skuDetailsList;
        String[] productTypes = GoogleIapService2.PRODUCT_TYPES;
        // Walks the first three entries of PRODUCT_TYPES, so that array must hold at least three.
        // Each type gets one SKU query carrying every product ID, and any query failure aborts the
        // whole task.
        for (int i = 0; i < 3; i++) {
            String billingType = BillingUtils.normalize(productTypes[i]);
            List<String> productIdList = new ArrayList<>();
            for (ProductInfo info : inforList) {
                productIdList.add(info.productId);
            }

            try {
                skuDetailsList = manager.querySkuDetails(billingType, productIdList);
            } catch (IapException e) {
                Log2.error("GoogleIapTask", "Failed to query product details list." + e, null);
                logFailure("QUERY_PRODUCTS_DETAILS", e);
                throw e;
            }

            for (SkuDetails skuDetails : skuDetailsList) {
                skuDetailsMap.put(skuDetails.a(), skuDetails);
            }
        }

        // Returns the ProductDetails objects of each product details.
        List<ProductDetails> productDetailsList = new ArrayList<>();
        List<ProductInfo> invalidProductList = new ArrayList<>();
        for (ProductInfo info : inforList) {
            SkuDetails skuDetails = skuDetailsMap.get(info.productId);
            // A product is invalid when no SKU details matched its productId, when its type is
            // unsupported, or when it is not available. For example, an available product with
            // details but an unsupported type still goes to the invalid list.
            if (skuDetails == null
                    || !isSupportedProductType(info.productType)
                    || !info.available) {
                invalidProductList.add(info);
                continue;
            }

            ProductDetails productDetails = PurchaseTask.toProductDetails(info, skuDetails);
            productDetailsList.add(productDetails);
        }

        Log2.debug("QueryProductsDetailsTask", "Product details query was successful.\nproductDetailsList: " + productDetailsList + "\ninvalidProductList: " + invalidProductList);

        j logData = (j) j.a().c_3;
        logData.g = productDetailsList;
        logData.d = invalidProductList;
        logEventDetails("QUERY_PRODUCTS_DETAILS", "Products details query was successful(" + productDetailsList.size() + " products).", logData);

        // Both lists keep the order of the fetched product list.
        return new Pair<>(productDetailsList, invalidProductList);
    }
}
