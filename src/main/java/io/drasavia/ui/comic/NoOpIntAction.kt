/*
 * Singleton Int callback that ignores its argument and does nothing.
 */
package io.drasavia.ui.comic

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // keep empty
    }
}
