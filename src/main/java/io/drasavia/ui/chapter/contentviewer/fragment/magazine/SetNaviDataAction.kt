/*
 * Tells the menu view, if there is one, whether the epub has any navigation entries.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

class SetNaviDataAction constructor(
    private val fragment: MagazinePagingViewerMainFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.mMenuView?.setNaviData(fragment.epubDatas.arrNavi.size > 0)
    }
}
