package io.drasavia.model

data class ReactionItem(
    var liked: Boolean,
    var reported: Boolean
)
