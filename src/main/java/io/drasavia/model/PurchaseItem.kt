package io.drasavia.model

data class PurchaseItem(
    var id: Int,
    var type: String,
    var title: String? = null,
    @get:JvmName("purchasedAmountValue")
    @set:JvmName("purchasedAmountValue")
    var purchasedAmount: Int = 0,
    @get:JvmName("freeAmountValue")
    @set:JvmName("freeAmountValue")
    var freeAmount: Int = 0,
    var originalFreeAmount: Int = 0,
    var price: String,
    var unit: String? = null,
    var recommended: Boolean? = null,
    var sort: Int = 0,
    var description: String? = null,
) {
    var toastPrice: Float = 0f

    val priceValue: String get() = listOfNotNull(price, unit).joinToString(" ")

    fun getPurchasedAmount() = purchasedAmount

    fun getFreeAmount() = freeAmount

    fun isEvent() = type == "event"
}
