/*
 * Carries a token plus a nullable order number and order sheet URL, both defaulting to empty
 * strings.
 */
package io.drasavia.model

data class TransactionItem(
    var token: String,
    var reserveOrderNo: String? = "",
    var orderSheetUrl: String? = ""
)
