/*
 * Only hides the sample view by calling showSampleData with false.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

fun M2ViewerPagerFragment.processXmlHideSampleData() {
    showSampleData(false)
}
