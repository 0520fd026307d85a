/*
 * Passed by LoadNavAction as the loadNav callback. It enables the menu's navigation data only when
 * arrNavi holds at least one entry.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

class SetNaviDataFromNavAction constructor(
    private val fragment: MagazinePagingViewerMainFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.run {
            mMenuView?.setNaviData(epubDatas.arrNavi.size > 0)
        }
    }
}
