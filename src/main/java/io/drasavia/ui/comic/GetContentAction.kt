package io.drasavia.ui.comic

/**
 * Forwards both arguments unchanged and in order to ContentActivity.getContent.
 */
internal class GetContentAction(private val receiver: ContentActivity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        receiver.getContent(p1, p2)
    }
}
