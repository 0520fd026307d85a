package io.drasavia.model.item

data class VersionItem(
    var updateRequired: String,
)
