/*
 * Forwards each viewer click pair unchanged to the fragment's viewerClick.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class ViewerClickReceiver(private val fragment: MagazinePagingViewerMainFragment) : (Pair<Any, Any>) -> Unit {
    override fun invoke(click: Pair<Any, Any>) {
        fragment.viewerClick(click)
    }
}
