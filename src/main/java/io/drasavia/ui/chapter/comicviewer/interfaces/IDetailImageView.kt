/*
 * Declares an image view that binds to an IDetailLayout, reports on-screen state, toggles
 * visibility and is destroyed.
 */
package io.drasavia.ui.chapter.comicviewer.interfaces

interface IDetailImageView {
    fun ready(contentsViewLayout: IDetailLayout)
    fun ready(contentsViewLayout: IDetailLayout, detailImageViewList: MutableList<IDetailImageView>)
    fun isOnScreen(): Boolean
    fun setVisible(visible: Boolean)
    fun destroy()
}
