/*
 * Handles a failed image load by hiding the sample view, showing the reload button and dispatching
 * STORE_RELOAD_IMAGE_VIEWER with the current imageIndex on the given scope.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.drasavia.library.extensions.dispatcherEvent
import kotlinx.coroutines.CoroutineScope

fun M2ViewerPagerFragment.epubImageLoadFailedReload(
    scope: CoroutineScope,
    reloadBtn: AppCompatImageView
) {
    showSampleData(false)

    reloadBtn.visibility = View.VISIBLE

    scope.dispatcherEvent(
        "STORE_RELOAD_IMAGE_VIEWER",
        imageIndex
    )
}
