/*
 * Response type pairing a result with dormant data; its sync does nothing.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DormantModel(
    override var result: Result,
    var data: DormantData
) : BaseResponse() {
    override fun sync() {
    }
}
