/*
 * Holds one mutable URL string for a key visual.
 */
package io.drasavia.model.item

data class KeyVisual(
    var url : String,
)
