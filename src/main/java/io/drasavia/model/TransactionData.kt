package io.drasavia.model

data class TransactionData(
    var transaction: TransactionItem,
)
