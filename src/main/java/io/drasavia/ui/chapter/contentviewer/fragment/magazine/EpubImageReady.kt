/*
 * Displays a loaded bitmap by hiding the sample view inside a lifecycle-bound coroutine, then
 * setting the bitmap on imageView and making it visible.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun M2ViewerPagerFragment.epubImageReady(bitmap: Bitmap) {
    lifecycleScope.launch {
        showSampleData(false)
    }

    binding.imageView.setImageBitmap(bitmap)

    binding.imageView.visibility = View.VISIBLE
}
