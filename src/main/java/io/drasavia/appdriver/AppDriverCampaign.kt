package io.drasavia.appdriver

import io.drasavia.model.LimitCoinCampaign

data class AppDriverCampaign(
    val campaign: LimitCoinCampaign?,
    val clickURL: String?,
    val viewableImpURL: String?
)
