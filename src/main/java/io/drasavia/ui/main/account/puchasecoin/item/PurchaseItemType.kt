package io.drasavia.ui.main.account.puchasecoin.item

enum class PurchaseItemType(val code: String) {
    payco("payco"),
    iap("iap"),
    credit("credit"),
    mobile("mobile"),
    gift("gift"),
}
