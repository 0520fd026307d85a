/*
 * Holds one mutable url field, the same shape as KeyVisual.
 */
package io.drasavia.model.item

data class KeyVisualItem (
    var url : String
)
