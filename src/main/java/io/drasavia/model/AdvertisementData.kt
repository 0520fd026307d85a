package io.drasavia.model

data class AdvertisementData(
    var advertisements: List<AdvertisementItem>,
)
