package io.drasavia.ui.main.account.puchasecoin.item

import android.view.View

interface OnItemTypeClickListener {
    fun onItemClicked(view: View, type: PurchaseItemType) {
    }

    fun onCloseClicked(view: View) {
    }

    fun onSignInClicked(view: View) {
    }

    fun onSignUpClicked(view: View) {
    }
}
