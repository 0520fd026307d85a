package io.drasavia.model

data class AvailableCondition(
    var additional: String?,
)
