/*
 * Declares the callbacks a comic viewer reports: taps, top and bottom reached, menus, touches,
 * scrolling.
 */
package io.drasavia.ui.chapter.comicviewer.interfaces

import android.view.MotionEvent

interface IComicViewerEventListener {
    fun onSingleTap()
    fun onTop()
    fun onBottom()
    fun onMenuShow()
    fun onMenuHide()
    fun touchEvent(event: MotionEvent)
    fun onScrollChanged()
    fun onEventCheck()
}
