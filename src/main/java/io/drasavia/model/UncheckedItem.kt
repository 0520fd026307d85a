package io.drasavia.model

data class UncheckedItem(
    var gettableGift: Boolean,
    var gettableMessage: Boolean,
)
