package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MenuModel(
    override var result: Result,
) : BaseResponse()
