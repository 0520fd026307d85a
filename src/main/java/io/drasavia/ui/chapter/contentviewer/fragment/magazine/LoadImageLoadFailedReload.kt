/*
 * Handles a failed load by hiding the sample view, revealing the reload button and dispatching
 * STORE_RELOAD_IMAGE_VIEWER with imageIndex on the given scope.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.drasavia.library.extensions.dispatcherEvent
import kotlinx.coroutines.CoroutineScope

fun M2ViewerPagerFragment.loadImageLoadFailedReload(
    scope: CoroutineScope,
    reloadBtn: AppCompatImageView
) {
    showSampleData(false)

    reloadBtn.visibility = View.VISIBLE

    scope.dispatcherEvent("STORE_RELOAD_IMAGE_VIEWER", imageIndex)
}
