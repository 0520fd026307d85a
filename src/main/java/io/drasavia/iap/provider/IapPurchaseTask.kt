package io.drasavia.iap.provider

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

class IapPurchaseTask(
    private val productSeq: Int,
    private val token: String,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        val client = IapProvider.newBillingClient()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    IapProvider.onMessage(result)
                    return
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productSeq.toString())
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    ))
                    .build()
                client.queryProductDetailsAsync(params) { detailsResult, detailsList ->
                    val details = detailsList.firstOrNull()
                    val offer = details?.oneTimePurchaseOfferDetails
                    if (detailsResult.responseCode != BillingClient.BillingResponseCode.OK || details == null || offer == null) {
                        client.endConnection()
                        IapProvider.onMessage(detailsResult)
                        return@queryProductDetailsAsync
                    }
                    IapProvider.productSeq = productSeq
                    IapProvider.token = token
                    IapProvider.price = offer.priceAmountMicros / 1000000f
                    IapProvider.priceCurrencyCode = offer.priceCurrencyCode
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .build()
                        ))
                        .build()
                    activity.runOnUiThread {
                        val flowResult = client.launchBillingFlow(activity, flowParams)
                        if (flowResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            client.endConnection()
                            IapProvider.onMessage(flowResult)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
