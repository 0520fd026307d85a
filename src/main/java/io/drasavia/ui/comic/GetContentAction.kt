/*
 * Two-argument callback that passes the return-page flag and request code unchanged to the
 * activity's getContent.
 */
package io.drasavia.ui.comic

internal class GetContentAction(private val receiver: ContentActivity) : (Boolean, Int) -> Unit {
    override fun invoke(isReturnPage: Boolean, requestCode: Int) {
        receiver.getContent(isReturnPage, requestCode)
    }
}
