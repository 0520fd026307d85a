package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class PointparkModel(
    override var result: Result,
) : BaseResponse()
