/*
 * Wraps a mission response whose sync sets visibleAdditionalLayout to false on every target
 * content.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MissionModel(
    override var result: Result,
    var data: MissionData,
) : BaseResponse() {
    override fun sync() {
        // Safe calls make sync a no-op when mission, target or contents is null.
        data.mission?.target?.contents?.map {
            it.visibleAdditionalLayout = false
        }
    }
}
