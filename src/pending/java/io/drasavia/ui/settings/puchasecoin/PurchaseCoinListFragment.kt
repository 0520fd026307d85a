/*
 * Screen that lists coin products and runs an in-app purchase for the one tapped. On activity
 * creation it sets up the app bar and list, passes the session user id to ToastSdk, sends guests
 * to sign-in, asks the server for a recovery, and asks ToastIAPServiceProvider for store items.
 * toastItemList then keeps only the server items whose id matches a store product sequence. A tap
 * stores itemId, requests server approval and hands the transaction token to queryApproval; the
 * result arrives through successPurchase or onInAppPurchaseMessage. isPurchaseProcessing is set
 * for that window and passed to backKeyInvalid, and both callbacks clear it.
 */
package io.drasavia.ui.settings.puchasecoin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.app.iap.IapEventListener
import core.app.global.SessionState
import com.facebook.internal.z.d_2
import com.singular.sdk.Singular
import com.pridalio.android.ToastSdk
import com.pridalio.android.iap.IapProductDetails
import com.pridalio.android.iap.IapPurchase
import com.pridalio.android.iap.ToastIap
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.SingularEventLogKeyEnum
import io.drasavia.analysis.getBaseJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.iap.provider.ToastIAPServiceProvider
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.showToast
import io.drasavia.model.PurchaseItem
import io.drasavia.model.TransactionModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.settings.account.AccountActivity
import io.drasavia.utils.backKeyInvalid
import kotlin.properties.Delegates

class PurchaseCoinListFragment : BaseFragment(), IapEventListener {

    /**
     * Set on each tap before iapApproval and read by the later callbacks; Delegates.notNull throws
     * IllegalStateException if it is read before the first tap.
     */
    var itemId: Int by Delegates.notNull()
    private lateinit var adapterCoin: PurchaseCoinListAdapter

    private lateinit var fragmentView: View
    /**
     * True from iapProcess until a success or failure callback; each change is passed to
     * backKeyInvalid together with fragmentView.
     */
    var isPurchaseProcessing = false

    /**
     * Runs only after the server approves. It needs fragmentView from onCreateView and an attached
     * activity, since activity!! throws when there is none.
     */
    private fun iapProcess(model: TransactionModel) {
        isPurchaseProcessing = true

        backKeyInvalid(fragmentView, isPurchaseProcessing)

        ToastIAPServiceProvider.queryApproval(
            activity!!,
            itemId,
            model.data.transaction.token
        )
    }
    
    /**
     * Adds product sequence, currency code and price to the getBaseJsonObject payload. The first
     * purchase is logged under INITIAL_REVENUE and later ones under REVENUE. Any exception is
     * printed and the event is dropped.
     */
    private fun singularEvent(purchase: IapPurchase, isFirstPurchased:Boolean){
        try {
            val jsonObject = getBaseJsonObject()
            jsonObject.put(SingularEventLogKeyEnum.PURCHASE_ITEM.getKeyName() , purchase.productSeq)
            jsonObject.put("pcc", purchase.priceCurrencyCode)
            jsonObject.put("r", purchase.price)
            jsonObject.put("is_revenue_event", true)
            if(isFirstPurchased){
                Singular.customRevenue(SingularEventLogEventNameEnum.INITIAL_REVENUE.getEventName(), jsonObject)
            }else{
                Singular.customRevenue(SingularEventLogEventNameEnum.REVENUE.getEventName(), jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the itemId set by the click handler. A failed request only shows the server message and
     * never sets isPurchaseProcessing.
     */
    fun iapApproval() {
        sendWithMessage(Api.service.getDistributionApproval(itemId.toString()),
            { iapProcess(it) },
            { _, _, message ->
                showToast(message)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131427425, container, false)
        // Kept so iapProcess and the purchase callbacks can pass it to backKeyInvalid.
        fragmentView = view
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // memu.
        view?.findViewById<CGAppBarLayout>(R.id.appbar)?.let {
            it.setMenu(true)
        }
        // title
        view?.findViewById<TextView>(R.id.appbar_title)?.let {
            it.text = getString(2131755310)
        }

        view?.findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@PurchaseCoinListFragment.context)
            adapterCoin = PurchaseCoinListAdapter()
            adapter = adapterCoin
        }

        val userId = SessionState.instance.userId
        println("#### checkLogin userid onLogin = $userId")
        // A user id of the string "0" is treated as logged out, so ToastSdk gets null instead of
        // an id.
        if (!TextUtils.equals(userId, "0")){
            // login
            ToastSdk.setUserId(userId)
        }else{
           // logout --> init
            ToastSdk.setUserId(null)
        }

        // Guests are sent to AccountActivity opened on sign-in, with the sign-up and warning-popup
        // flags off.
        if(SessionState.instance.isGuest){
            activity?.let {
                AccountActivity.getFragmentIntentKey()
                val keyValues = arrayOf(
                    "fragment_intent_key" to "SIGNIN",
                    "IS_SHOW_SIGNUP" to false,
                    "IS_SHOW_WARRING_POPUP" to false
                )
                val intent = Intent(it, AccountActivity::class.java)
                intent.putExtras(bundleOf(*keyValues))

                it.startActivity(intent)
            }
        }

        // Success is ignored. On failure, a toast is shown only for code 304 with a non-empty
        // message.
        sendWithMessage(
            Api.service.getDistributionRecovery(),
            onSuccess = {},
            onFail = {
                _,code, message ->
                if (code == 304 && message.isNotEmpty()){
                    showToast(message)
                }
            }
        )

        // Set here because adapterCoin is only created above in this method. Guests get a toast
        // instead of the purchase flow.
        adapterCoin.setOnItemClickListener(object : PurchaseCoinListAdapter.OnItemClickListener {
            override fun onClick(view: View, data: PurchaseItem) {
                activity?.let {
                    d_2.y0(it, 0L, false, 1)
                }
                if (SessionState.instance.isGuest){
                    showToast(resources.getString(2131755309))
                }else{
                    itemId = data.id
                    iapApproval()
                    nclick(NClick.COIN_SALES, extParams=itemId.toString())
                }
            }
        })

        // Starts the store item query; the products come back through toastItemList, an
        // IapEventListener callback.
        setData()

        // IapEvent
        ToastIAPServiceProvider.registLister(this)

        // Register Listener
        ToastIap.registerPurchasesUpdatedListener(ToastIAPServiceProvider.purchasesUpdatedListener)

        // Makes the root view focusable in touch mode and focuses it so it can receive key events.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
    }

    override fun onResume() {
        super.onResume()

        lcs(LCS.COIN_SALES)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregister Listener
        ToastIap.unregisterPurchasesUpdatedListener(ToastIAPServiceProvider.purchasesUpdatedListener)
    }

    fun setData() {
        ToastIAPServiceProvider.getItems(activity!!)
    }

    /**
     * Matches server items to store products by comparing productSequence with the item id as a
     * string. For example, a server item with id 12 is kept only if some product has sequence
     * "12". The sortedSales order is kept, and an item is added once for each matching product, so
     * duplicate sequences give duplicate rows.
     */
    override fun toastItemList(productDetails: List<IapProductDetails>) {
        send(Api.service.getPurchaseItem(),
            onSuccess = {
                val itemInfoList = arrayListOf<PurchaseItem>()
                (it.data.sortedSales() as MutableList<PurchaseItem>).forEach { info->
                    productDetails.forEach {
                        if (it.productSequence == info.id.toString()){
                            itemInfoList.add(info)
                        }
                    }
                }

                adapterCoin.data = itemInfoList
            })
    }

    /**
     * Clears the processing flag, logs success with itemId and a revenue event, shows a toast,
     * dispatches SUCCESS_PURCHASE, and then leaves the screen through onBackPressed.
     */
    override fun successPurchase(iapResult: IapPurchase, isFirstPurchased: Boolean) {
        activity?.let { d_2.P(it) }
        EventReceiver.dispatcherEvent(this, "SUCCESS_PURCHASE")

        isPurchaseProcessing = false

        backKeyInvalid(fragmentView, isPurchaseProcessing)
       
        nclick(NClick.IAP_SUCCESS, extParams=itemId.toString())
        singularEvent(iapResult, isFirstPurchased)

        val resource = resources.getString(2131755312)
        showToast(resource)

        activity?.onBackPressed()
    }

    override fun onInAppPurchaseMessage(message: String, code: Int) {
        activity?.let { d_2.P(it) }
        var errMeg: String = ""
          // Reading itemId throws if no item was ever tapped; the catch then leaves errMeg empty
          // so the failure is still logged. For example, item 7, code 3 and message "x" give
          // itemid=7&errorcode=3&errormessage=x&domain=.
          try {
            val itemId = itemId
            errMeg = "itemid=$itemId&errorcode=$code&errormessage=$message&domain="
          }catch (e:Exception){
            e.printStackTrace()
          }
          nclick(NClick.IAP_FAIL, extParams=errMeg)
        // Cleared on every failure so backKeyInvalid below restores the back key.
        isPurchaseProcessing = false

        showToast(message)

        backKeyInvalid(fragmentView, isPurchaseProcessing)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = PurchaseCoinListFragment().apply {

        }
    }
}
