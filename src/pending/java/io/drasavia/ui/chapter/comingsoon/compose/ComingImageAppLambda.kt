/*
 * Acts as a DisposableEffect body that reloads the coming-soon detail data whenever the given
 * lifecycle owner resumes. It registers a lifecycle observer when the effect starts and returns a
 * result that removes that observer on dispose. The observer therefore lives only as long as the
 * effect stays in composition.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.drasavia.library.extensions.trace

internal class ComingImageAppLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val comingViewModel: ComingViewModel
) : DisposableEffectScope.() -> DisposableEffectResult {

    override fun DisposableEffectScope.invoke(): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only ON_RESUME triggers getDetailDatas, so the data is fetched again each time
                // the screen comes back to the foreground.
                Lifecycle.Event.ON_RESUME -> {
                    trace("### ComingImageApp Lifecycle.Event.ON_RESUME")
                    comingViewModel.getDetailDatas()
                }

                else -> {
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                // Removing the observer here stops a disposed effect from still reacting to the
                // owner's lifecycle events.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
