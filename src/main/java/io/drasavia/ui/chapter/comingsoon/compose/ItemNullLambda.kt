/*
 * A function that ignores its argument and always returns null.
 */
package io.drasavia.ui.chapter.comingsoon.compose

object ItemNullLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
