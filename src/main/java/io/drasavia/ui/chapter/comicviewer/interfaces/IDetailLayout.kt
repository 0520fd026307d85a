/*
 * Declares a layout with one callback, setDetailImage, taking no arguments.
 */
package io.drasavia.ui.chapter.comicviewer.interfaces

interface IDetailLayout {
    fun setDetailImage()
}
