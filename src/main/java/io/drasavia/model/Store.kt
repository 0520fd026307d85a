/*
 * Wraps a single url string in a data class.
 */
package io.drasavia.model

data class Store(
    var url: String
)
