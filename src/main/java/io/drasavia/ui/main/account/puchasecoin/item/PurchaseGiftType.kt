package io.drasavia.ui.main.account.puchasecoin.item

enum class PurchaseGiftType(val code: String) {
    cultureland("cultureland"),
}
