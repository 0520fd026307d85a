/*
 * Holds two integer counters, each defaulting to zero when not supplied.
 */
package io.drasavia.model

data class ReductionItem(
    var display: Int = 0,
    var click: Int = 0
)
