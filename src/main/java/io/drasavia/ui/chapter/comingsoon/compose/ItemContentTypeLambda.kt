/*
 * Returns the content type that the supplied function gives for the item at an index.
 */
package io.drasavia.ui.chapter.comingsoon.compose

class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
