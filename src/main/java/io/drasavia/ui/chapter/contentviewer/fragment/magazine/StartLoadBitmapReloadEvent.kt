/*
 * Reacts to a failed load: it calls showSampleData(false) on the fragment, shows the reload
 * button, and dispatches a store reload event with the current image index.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.drasavia.library.extensions.dispatcherEvent
import kotlinx.coroutines.CoroutineScope

internal class StartLoadBitmapReloadEvent(
    val fragment: M2ViewerPagerFragment,
    private val reloadBtn: AppCompatImageView
) {
    fun run(scope: CoroutineScope) {
        fragment.showSampleData(false)
        reloadBtn.visibility = View.VISIBLE
        dispatcherEvent(
            scope,
            "STORE_RELOAD_IMAGE_VIEWER",
            fragment.imageIndex
        )
    }
}
