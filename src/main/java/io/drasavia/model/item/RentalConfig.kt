package io.drasavia.model.item

data class RentalConfig(
    var recoverable: Boolean,
    var recoverInterval: Long
)
