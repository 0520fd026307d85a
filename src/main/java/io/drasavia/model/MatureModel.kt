package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MatureModel(
    override var result: Result,
) : BaseResponse()
