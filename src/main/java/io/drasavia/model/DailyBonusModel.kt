package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DailyBonusModel(
    override var result: Result,
    var data: DailyBonusData,
) : BaseResponse()
