package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CoinExpireModel(
    override var result: Result,
    var data: CoinExpireData,
) : BaseResponse()
