package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.InventoryItem

data class PurchaseModel(
    override var result: Result,
    var data: PurchaseData
) : BaseResponse()

data class PurchaseData(
    var sales: List<PurchaseItem>,
    var banners: List<BannerItem>?,
    var inventory: InventoryItem
) {
    fun sortedSales(): List<PurchaseItem> = sales.sortedBy { it.sort }
}
