package io.drasavia.model

data class InviteeItem(
    var invitedUrl: String,
)
