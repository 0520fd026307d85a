/*
 * Returns the key that the supplied function gives for the item at an index.
 */
package io.drasavia.ui.chapter.comingsoon.compose

class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
