/*
 * Mutable data holder of two zero-defaulted integers and a default-constructed ReductionItem.
 */
package io.drasavia.model

data class TopBannerRotationItem(
    var base: Int = 0,
    var weight: Int = 0,
    var reduction: ReductionItem = ReductionItem()
)
