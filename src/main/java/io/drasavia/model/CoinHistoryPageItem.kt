/*
 * Paging state for coin history: counts, current page, more-pages flag.
 */
package io.drasavia.model

data class CoinHistoryPageItem(
    val totalPages: Int,
    val totalElements: Long,
    val currentPageNo: Int,
    val pageSize: Int,
    val hasNext: Boolean,
    val seqNo: String? = null
)
