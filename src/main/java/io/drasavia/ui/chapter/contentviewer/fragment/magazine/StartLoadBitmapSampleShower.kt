/*
 * Calls showSampleData(false) on the fragment, and does nothing else.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

class StartLoadBitmapSampleShower(val fragment: M2ViewerPagerFragment) {
    fun run() {
        fragment.showSampleData(false)
    }
}
