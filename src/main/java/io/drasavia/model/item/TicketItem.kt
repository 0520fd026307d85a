package io.drasavia.model.item

data class TicketItem(
    var amount: Int = 0,
)
