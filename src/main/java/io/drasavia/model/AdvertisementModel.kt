package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class AdvertisementModel(
    override var result: Result,
    var data: AdvertisementData,
) : BaseResponse()
