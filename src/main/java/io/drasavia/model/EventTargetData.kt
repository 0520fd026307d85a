package io.drasavia.model

data class EventTargetData(
    var targetUser: Boolean?,
)
