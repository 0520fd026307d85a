package io.drasavia.ui.chapter.contentviewer.interfaces

interface IDetailImageView {
    fun setVisible(bl: Boolean)
    fun destroy()
}
