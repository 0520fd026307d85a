package io.drasavia.model

data class ComingSoonViewerData(
    var comingSoon: ComingSoonItem,
)
