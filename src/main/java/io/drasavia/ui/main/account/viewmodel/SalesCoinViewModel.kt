/*
 * Runs the coin store screen: it loads store product details, merges them with the server's sale
 * list and publishes the results as Compose states. It also starts purchases and turns purchase
 * outcomes into dialog flags and analytics events. The PurchaseListener callback toastItemList
 * receives the store details, calls the server, keeps only the server items whose id matches a
 * store productId, then splits them by type. The iapApproval(Int, Activity) method gets a
 * transaction token from the server and runs an IapPurchaseTask; its outcome arrives at
 * successPurchase or onInAppPurchaseMessage. Those callbacks read itemId, which only iapApproval
 * sets.
 */
package io.drasavia.ui.main.account.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.iap.IapManager
import app.iap.IapResult
import app.iap.ProductDetails
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogKeyEnum
import io.drasavia.analysis.appsFlyerPurchaseEvent
import io.drasavia.analysis.getBaseJsonObject
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.iap.provider.IapProvider
import io.drasavia.iap.provider.IapPurchaseTask
import io.drasavia.iap.provider.IapQueryTask
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.PurchaseItem
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.CoinItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import purchase.PurchaseListener

@SuppressLint("MutableCollectionMutableState")
class SalesCoinViewModel : UiResultViewModel(), PurchaseListener {
    var requestReload = false

    /**
     * Registers this ViewModel as the purchase listener and adds IapProvider.resultListener to the
     * shared IapManager.listeners, locking on that list. onCleared removes it under the same lock;
     * without that removal the listener would stay in the shared list after this ViewModel is
     * gone.
     */
    init {
        IapProvider.setPurchaseListener(this)
        IapProvider.resultListener.let {
            synchronized(IapManager.listeners) {
                IapManager.listeners.add(it)
            }
        }
    }

    /**
     * A null value means there are no first-purchase items to show, because filterCoinItem never
     * stores an empty list here.
     */
    private val _newbieItemState = mutableStateOf<List<PurchaseItem>?>(null)
    val newbieItemState: State<List<PurchaseItem>?> = _newbieItemState //初回特別パック
    private val _normalItemState = mutableStateOf<List<PurchaseItem>?>(null)
    val normalItemState: State<List<PurchaseItem>?> = _normalItemState //お得なパック

    private val _inventoryItemState = mutableStateOf<InventoryItem?>(null)
    val inventoryItemState: State<InventoryItem?> = _inventoryItemState //所有コイン

    // show banner that is item index0.
    private val _bannerItemState = mutableStateOf<BannerItem?>(null)
    val bannerItemState: State<BannerItem?> = _bannerItemState


    /**
     * Posts "no_internet" when a purchase message arrives with code 12.
     */
    private val _result = MutableLiveData<String>()
    val result: LiveData<String> = _result
    /**
     * LiveData.value must be set on the main thread.
     */
    fun updateResult(newResult: String) {
        _result.value = newResult
    }


    /**
     * Reading this before iapApproval assigns it throws IllegalStateException. Both purchase
     * callbacks read it inside try blocks.
     */
    var itemId: Int by Delegates.notNull()



    /**
     * Parses each price into toastPrice, then sorts items by type. "normal" and "event" go to the
     * normal group and "newbie" to the newbie group. For example, the types normal, newbie, event
     * and gift become two normal items and one newbie item, and the gift item is dropped.
     */
    private fun filterCoinItem(itemsList: List<PurchaseItem>) {
        val normalItems = ArrayList<PurchaseItem>()
        val newbieItems = ArrayList<PurchaseItem>()
        itemsList.forEachIndexed { _, item ->
            item.toastPrice = item.price.toFloat()
            when (item.type) {
                "normal", "event" -> normalItems.add(item)
                "newbie" -> newbieItems.add(item)
            }
        }
        // An empty normal group leaves the previous value in place (null on first load) and an
        // empty newbie group resets it to null, so neither publishes an empty list.
        _newbieItemState.value = if (newbieItems.isNotEmpty()) newbieItems else null

        if (normalItems.isNotEmpty())
            _normalItemState.value = normalItems
    }

    /**
     * Stores productSeq first so that later success or failure callbacks can tag analytics with
     * it. On success, the server's transaction token and the activity are passed to the purchase
     * task. On failure, the server's message is shown as a toast.
     */
    fun iapApproval(
        productSeq: Int,
        activity: Activity
    ) {
        itemId = productSeq
        Api.service.getDistributionApproval(productSeq.toString()).sendWithMessage(
            success = { response ->
                val purchaseModel = response.data
                val iapQueryTask = IapPurchaseTask(
                    productSeq,
                    purchaseModel.transaction.token,
                    activity
                )

                synchronized(IapManager::class.java) {
                    // Locking on the IapManager class serializes this execute call with the one in
                    // getCoinsList.
                    IapManager.getInstance().execute(iapQueryTask)
                }
            },
            fail = { _, _, message ->
                showToast(message)
            }
        )
    }

    /**
     * Only starts the query. No result is read here; product details come back through the
     * listener callbacks.
     */
    fun getCoinsList(activity: Activity) {
        viewModelScope.launch {
            val productDetails = IapQueryTask()
            synchronized(IapManager::class.java) {
                IapManager.getInstance().execute(productDetails)
            }
        }
    }

    /**
     * Scans the store details once for each server item, in sortedSales order. For example, server
     * item id 12 is kept only if some store productId equals "12". If two store details share one
     * productId, the same item is added twice. The UI state is set to success before the lists are
     * published.
     */
    override fun toastItemList(productDetails: List<ProductDetails>) {
        trace("SalesCoinViewInventory toastItemList: inventory")
        Api.service.getPurchaseItem().send(
            success = { response ->
                val purchaseItems = ArrayList<PurchaseItem>()

                _bannerItemState.value = response.data.banners?.getOrNull(0)
                _inventoryItemState.value = response.data.inventory

                (response.data.sortedSales() as MutableList<PurchaseItem>).forEach { purchaseItem ->
                    productDetails.forEach { productDetail ->
                        if (productDetail.productId == purchaseItem.id.toString()) {
                            // jp_drasavia keeps the server's price and unit. Other services show the
                            // store's price and currency code instead. Server items with no
                            // matching store productId are left out of the list.
                            if (StoreInfo.instance.appServiceType != BaseStoreInfo.AppServiceType.jp_drasavia) {
                                // Changes the server item in place, so its price becomes the
                                // store's price text and its unit becomes the currency code.
                                purchaseItem.price = productDetail.price.toString()
                                purchaseItem.unit = productDetail.priceCurrencyCode
                            }
                            purchaseItems.add(purchaseItem)
                        }
                    }
                }
                setCurrentUiState(UiSuccess(true))
                filterCoinItem(purchaseItems)
            }
        )
    }

    /**
     * Set by successPurchase and cleared by the UI through dismissAlert. StateFlow skips equal
     * values, so setting it to true while it is already true emits nothing new.
     */
    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog
    /**
     * Raised by onInAppPurchaseMessage unless the preference flag suppresses it. The UI clears it
     * with dismissErrorShowAlert.
     */
    private val _errorShowDialog = MutableStateFlow(false)
    val errorShowDialog: StateFlow<Boolean> = _errorShowDialog

    private fun showAlert() {
        _showDialog.value = true
    }

    fun dismissAlert() {
        _showDialog.value = false
    }

    private fun errorShowAlert() {
        _errorShowDialog.value = true
    }

    fun dismissErrorShowAlert() {
        _errorShowDialog.value = false
    }

    /**
     * Holds the resolved text of the latest purchase message, for the error dialog to display.
     */
    var errorMessage = ""

    /**
     * For example, itemId 7, code 1 and the message "x" produce the domain "7_1_x&domain=". If
     * itemId was never set, the exception is caught and the domain stays empty.
     */
    override fun onInAppPurchaseMessage(massage: String, code: Int) {
        trace("SalesCoinViewInventory onInAppPurchaseMessage")
        trace("### onInAppPurchaseMessage : massage = $massage, code = $code")
        var domain = ""
        try {
            domain = itemId.toString() + "_" + code + "_" + massage + "&domain="
        } catch (e: Exception) {
            e.printStackTrace()
        }
        nclick(NClick.IAP_FAIL, domain = domain)

        // Maps a code to a string resource and resolves it to text. For example, code 1 gives the
        // canceled message and code 0 gives the success text. Any code not listed gives the
        // unknown message.
        errorMessage = when (code) {
            12, 2, 102 -> R.string.purchase_error_unavailable
            9999 -> R.string.purchase_error_unknown
            -2 -> R.string.purchase_error_not_supported
            -1, 3, 101 -> R.string.purchase_error_service
            0 -> R.string.purchase_success
            1 -> R.string.purchase_error_canceled
            4, 7, 8 -> R.string.purchase_error_item
            5, 6 -> R.string.purchase_error_failed
            9 -> R.string.purchase_error_not_owned
            103 -> R.string.purchase_error_verify
            104, 105 -> R.string.purchase_error_pending

            else -> R.string.purchase_error_unknown

        }.getToStringFromRes()

        if (code == 12)
            updateResult("no_internet")

        // When the preference flag is true, this one message shows no dialog. The flag is then
        // reset, so the next message shows the dialog again.
        if (!AppPreference.isShowedErrorMassage)
            errorShowAlert()
        AppPreference.isShowedErrorMassage = false
    }

    /**
     * Sends the SUCCESS_PURCHASE event, then the click log and revenue event. These run inside a
     * try, so an unset itemId or a logging failure cannot stop the success dialog from showing.
     */
    override fun successPurchase(
        iapResult: IapResult,
        isFirstPurchased: Boolean,
        coin: CoinItem,
    ) {
        trace("SalesCoinViewModel : successPurchase ${iapResult.message}")

        dispatcherEvent(this, "SUCCESS_PURCHASE")
        try {
            nclick(NClick.IAP_SUCCESS, domain = itemId.toString())
            singularEvent(
                itemId.toString(),
                iapResult.priceCurrencyCode,
                iapResult.price,
                isFirstPurchased
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showAlert()
    }

    /**
     * Uses the same list lock as init, so the removal cannot interleave with another add or
     * remove.
     */
    override fun onCleared() {
        super.onCleared()
        trace(" ### onInAppPurchaseMessage : massage : onCleared ")
        IapProvider.resultListener.let {
            synchronized(IapManager.listeners) {
                IapManager.listeners.remove(it)
            }
        }
    }

    /**
     * Traces each value, then hands the currency, price, item and first-purchase flag to
     * appsFlyerPurchaseEvent. Any exception is caught here.
     */
    private fun singularEvent(
        productSeq: String,
        priceCurrencyCode: String,
        price: Float,
        isFirstPurchased: Boolean = false
    ) {
        try {
            val prop = getBaseJsonObject()

            prop.put(SingularEventLogKeyEnum.PURCHASE_ITEM.getKeyName(), productSeq)
            prop.put("pcc", priceCurrencyCode)
            prop.put("r", price)
            prop.put("is_revenue_event", true)

            trace("######### Start Purchase singularEvent ############")
            trace("### PURCHASE_ITEM :      $productSeq ###")
            trace("### priceCurrencyCode :  $priceCurrencyCode ###")
            trace("### price :              $price ###")
            trace("### isFirstPurchased :   $isFirstPurchased ###")
            trace("######### End Purchase singularEvent ############")

            // register this event by calling the event method
            appsFlyerPurchaseEvent(priceCurrencyCode, price, productSeq, isFirstPurchased)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only traces the call. The Int and Activity overload above is the one that requests approval
     * and starts the purchase.
     */
    override fun iapApproval(productSeq: String, isInAppPurchase: Boolean, itemTypeCode: String) {
        trace("SalesCoinViewModel : iapApproval $productSeq")
    }
}
