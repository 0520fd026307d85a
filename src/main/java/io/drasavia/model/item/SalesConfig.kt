package io.drasavia.model.item

data class SalesConfig(
    var type: String?,
    var originalType: String?,
    var free: Boolean,
    var event: ArrayList<String>,
    var price: Int,
    var originalPrice: Int,
    var rentalPrice: Int,
    var originalRentalPrice: Int,
    var coinBackPrice: Int,
    var rentable: Boolean?,
    var purchasable: Boolean?,
    var rentableRemained: Long?,
    var rentAllowedWith: ArrayList<String>,
    var purchaseAllowedWith: ArrayList<String>
)
