package io.drasavia.iap.provider

import app.iap.ProductDetails
import app.iap.ProductInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import io.drasavia.network.Api

class IapQueryTask : Runnable {
    override fun run() {
        val productIds = Api.service.getPurchaseItem().execute().body()?.data?.sales.orEmpty().map { it.id.toString() }
        val client = IapProvider.newBillingClient()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    IapProvider.onMessage(result)
                    return
                }
                if (productIds.isEmpty()) {
                    client.endConnection()
                    IapProvider.onProducts(emptyList())
                    return
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productIds.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    })
                    .build()
                client.queryProductDetailsAsync(params) { detailsResult, detailsList ->
                    client.endConnection()
                    if (detailsResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        IapProvider.onMessage(detailsResult)
                        return@queryProductDetailsAsync
                    }
                    IapProvider.onProducts(detailsList.mapNotNull { details ->
                        details.oneTimePurchaseOfferDetails?.let { offer ->
                            ProductDetails(
                                ProductInfo(details.productId, details.productId, details.productType, details.title, details.description, true, null),
                                offer.priceAmountMicros,
                                offer.priceAmountMicros / 1000000f,
                                offer.priceCurrencyCode,
                                offer.formattedPrice,
                                null,
                                null
                            )
                        }
                    })
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
