package io.drasavia.model.item

data class Locations(
    var position: Int?,
    var progression: Double,
    var totalProgression: Double
)
