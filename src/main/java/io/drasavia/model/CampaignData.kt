package io.drasavia.model

data class CampaignData(
    var campaign: CampaignItem,
)
