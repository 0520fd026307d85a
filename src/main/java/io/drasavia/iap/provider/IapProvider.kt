package io.drasavia.iap.provider

import app.iap.IapManager
import app.iap.IapResult
import app.iap.ListListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.drasavia.model.item.CoinItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import purchase.PurchaseListener

object IapProvider {
    private var purchaseListener: PurchaseListener? = null

    var productSeq: Int = 0
    var token: String = ""
    var price: Float = 0f
    var priceCurrencyCode: String = ""

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    val resultListener = ListListener { purchases ->
        purchases.filterIsInstance<Purchase>()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { verify(it) }
    }

    val listener: ListListener
        get() = resultListener

    fun newBillingClient(): BillingClient =
        BillingClient.newBuilder(IapManager.context)
            .setListener(PurchasesUpdatedListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    IapManager.purchasesUpdatedListener.notifyListeners(purchases)
                } else {
                    onMessage(result)
                }
            })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    fun onMessage(result: BillingResult) {
        purchaseListener?.onInAppPurchaseMessage(result.debugMessage, result.responseCode)
    }

    fun onMessage(message: String, code: Int) {
        purchaseListener?.onInAppPurchaseMessage(message, code)
    }

    fun onProducts(productDetails: List<app.iap.ProductDetails>) {
        purchaseListener?.toastItemList(productDetails)
    }

    private fun verify(purchase: Purchase) {
        val iapResult = IapResult(
            purchase.orderId ?: "",
            purchase.orderId,
            purchase.purchaseToken,
            IapManager.service?.userId ?: "",
            price,
            priceCurrencyCode,
            null
        )
        Api.service.getDistributionPurchased(
            token,
            iapResult.paymentSeq,
            productSeq.toString(),
            priceCurrencyCode,
            price.toString(),
            purchase.purchaseToken,
            purchase.purchaseTime
        ).sendWithMessage(
            success = {
                consume(purchase)
                purchaseListener?.successPurchase(iapResult, false, CoinItem())
            },
            error = { _, code, message ->
                onMessage(message, code)
            }
        )
    }

    private fun consume(purchase: Purchase) {
        val client = newBillingClient()
        client.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    return
                }
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                client.consumeAsync(params) { _, _ -> client.endConnection() }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
