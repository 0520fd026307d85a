/*
 * Carries a single mutable optimize string as a parameter value.
 */
package io.drasavia.model.item

data class M2Parameter(
    var optimize : String
)
