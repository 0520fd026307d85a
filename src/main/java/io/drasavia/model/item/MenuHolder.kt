/*
 * Pairs a menu code with its display title; both are mutable.
 */
package io.drasavia.model.item

data class MenuHolder(
    var code: String,
    var title: String
)
