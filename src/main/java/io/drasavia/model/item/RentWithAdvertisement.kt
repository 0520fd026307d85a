package io.drasavia.model.item

data class RentWithAdvertisement(
    var amount: Int = 0,
)
