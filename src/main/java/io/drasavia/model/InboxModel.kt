/*
 * After parsing, sync() prunes the inbox gift and message lists in place by matching each entry's
 * item against enum names, ignoring case.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

data class InboxModel(
    override var result: Result,
    var data: InboxData,
) : BaseResponse() {
    /**
     * A null entry or null item matches no enum name, so it is removed too.
     */
    override fun sync() {
        // drop entries whose item matches no known item type
        data.gifts?.removeAll { giftItem ->
            GiftItemSet.values().none { itemSet -> giftItem?.item.equals(itemSet.name, ignoreCase = true) }
        }

        data.messages?.removeAll { messageItem ->
            MessageItemSet.values().none { itemSet -> messageItem?.item.equals(itemSet.name, ignoreCase = true) }
        }
    }
}
