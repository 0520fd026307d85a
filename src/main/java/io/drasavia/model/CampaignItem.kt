package io.drasavia.model

data class CampaignItem(
    var invitee: InviteeItem,
)
