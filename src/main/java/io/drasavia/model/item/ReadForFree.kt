/*
 * Holds a free-read amount and a recoverRemained count, both mutable integers.
 */
package io.drasavia.model.item

data class ReadForFree(
    var amount : Int,
    var recoverRemained : Int
)
