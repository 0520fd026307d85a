package io.drasavia.model.item

data class SalesConfig(
    var type: String,
    var free: Boolean,
    var event: String?,
    var price: Int,
    var originalPrice: Int,
    var rentalPrice: Int,
    var originalRentalPrice: Int,
    var coinBackPrice: Int,
    var rentableRemained: Long?,
    var rentAllowedWith: List<String>,
    var purchaseAllowedWith: List<String>
)
