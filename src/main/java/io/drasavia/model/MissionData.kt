package io.drasavia.model

import io.drasavia.model.item.ElementItem

data class MissionData(
    var mission: MissionItem?
)

data class TargetItem(
    var contents: List<ElementItem>?
)
