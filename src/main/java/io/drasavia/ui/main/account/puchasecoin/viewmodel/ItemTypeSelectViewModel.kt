/*
 * Holds state for picking a coin item type: the checked radio button id, starting at rbPayment,
 * three display texts and a store-label check.
 */
package io.drasavia.ui.main.account.puchasecoin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasavia.R
import io.drasavia.core.StoreInfo

class ItemTypeSelectViewModel : ViewModel() {
    var radioType = MutableLiveData(R.id.rbPayment)
    var coinText = ""
    var coinPriceText = ""
    var coinPurchaseButtonText = ""

    var isGoogleStore = "play_store" == StoreInfo.instance.storeLabel
}
