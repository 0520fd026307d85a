/*
 * Callback contract for an in-app purchase flow: a message with a code, a purchase result with its
 * coin item, the product list, and an approval request.
 */
package purchase;

import app.iap.IapResult;
import app.iap.ProductDetails;

import io.drasavia.model.item.CoinItem;

import java.util.List;

public interface PurchaseListener {
    void onInAppPurchaseMessage(String message, int code);
    void successPurchase(IapResult result, boolean success, CoinItem sku);
    void toastItemList(List<ProductDetails> skuDetails);
    void iapApproval(String productSeq, boolean isInAppPurchase, String itemTypeCode);
}
