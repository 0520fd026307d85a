package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CampaignModel(
    override var result: Result,
    var data: CampaignData,
) : BaseResponse()
