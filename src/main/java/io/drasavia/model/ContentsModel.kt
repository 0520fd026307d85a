/*
 * Holds a contents response whose sections are post-processed by sync: element status fields get a
 * StatusType, so statusEnum should be read after sync runs.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.StatusType

data class ContentsModel(
    override var result: Result,
    var data: ContentsData
) : BaseResponse() {
    override fun sync() {
        data.sections?.forEach { section ->
            section.elements?.forEach {
                // Matches the raw status against each listed StatusType id; any other value, for
                // example an unknown id, becomes none.
                it.statusEnum = when (it.status) {
                    StatusType.started.id -> StatusType.started
                    StatusType.updated.id -> StatusType.updated
                    StatusType.completed.id -> StatusType.completed
                    StatusType.suspend.id -> StatusType.suspend
                    else -> StatusType.none
                }
            }
        }
    }
}
