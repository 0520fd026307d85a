package io.drasavia.ui.chapter.contentviewer.interfaces

interface IDetailLayout {
    fun setDetailImage()
}
