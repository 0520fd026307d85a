/*
 * Wraps a listener in a new lambda that forwards each call to it.
 */
package io.drasavia.debug

fun rectangleButtonClick(onClickListener: () -> Unit): () -> Unit {
    return {
        onClickListener()
    }
}
