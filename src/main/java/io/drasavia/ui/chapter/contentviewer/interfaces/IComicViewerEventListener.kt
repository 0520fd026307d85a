package io.drasavia.ui.chapter.contentviewer.interfaces

import android.view.MotionEvent

interface IComicViewerEventListener {
    fun onSingleTap()
    fun onMenuShow()
    fun onMenuHide()
    fun touchEvent(event: MotionEvent)
    fun onEventCheck()
    fun onScrollChanged()
    fun onBottom()
    fun onTop()
    fun onOverScrolled() {}
}
