/*
 * Wraps the gift list response. sync prunes data.gifts in place.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

data class GiftModel(
    override var result: Result,
    var data: GiftData
) : BaseResponse() {
    /**
     * Null gifts or null items never match a name, so they are removed as well.
     */
    override fun sync() {
        // Drop gifts whose item matches no known GiftItemSet
        data.gifts.removeAll { BundleItem -> GiftItemSet.entries.none { BundleItem?.item.equals(it.name.lowercase(), ignoreCase = true) } }
    }
}
