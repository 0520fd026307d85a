package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MessageModel(
    override var result: Result,
    var data: MessageData,
) : BaseResponse() {
    /**
     * Null messages and messages with a null item are also removed, since neither matches a name.
     */
    override fun sync() {
        // Drop messages whose item type is not one of the known MessageItemSet entries
        data.messages.removeAll { it?.item !in MessageItemSet.entries.map { f -> f.name } }
    }
}
