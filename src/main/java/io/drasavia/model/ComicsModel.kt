/*
 * Pairs a Result with ComicsData, overriding BaseResponse's result property.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ComicsModel(
    override var result: Result,
    var data: ComicsData,
) : BaseResponse()
