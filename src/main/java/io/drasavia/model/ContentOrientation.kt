package io.drasavia.model

/**
 * Reordering these constants changes their ordinal() values.
 */
enum class ContentOrientation {
    RTL,
    LTR,
    TTB,
}
