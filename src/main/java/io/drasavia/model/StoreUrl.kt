/*
 * Wraps a single mutable URL string in a data class value.
 */
package io.drasavia.model

data class StoreUrl(
    var url: String
)
