package io.drasavia.model

data class ForegroundData(
    var unchecked: UncheckedItem,
)
