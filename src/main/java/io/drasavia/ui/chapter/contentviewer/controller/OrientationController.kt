/*
 * Sets a ViewPager2's scroll axis from a boolean, where true selects horizontal and false selects
 * vertical. The axis is applied only when setUp is called. A single LiveData instance in the
 * companion object is shared by every controller.
 */
package io.drasavia.ui.chapter.contentviewer.controller

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

@StabilityInferred(parameters = 0)
class OrientationController(private val viewPager: ViewPager2, private val isOrientation: Boolean) {

    private fun setOrientation(isOrientation: Boolean): Int {
        return if (isOrientation) {
            ViewPager2.ORIENTATION_HORIZONTAL
        } else {
            ViewPager2.ORIENTATION_VERTICAL
        }
    }

    fun setUp() {
        viewPager.orientation = setOrientation(isOrientation)
    }

    companion object {
        /**
         * Holds no value until something posts or sets one.
         */
        private val selectedData: MutableLiveData<Boolean> = MutableLiveData()
        val selected
            get() = selectedData
    }
}
