/*
 * Renders the item at an index as an image and registers a disposable effect.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.ShaderBrush
import coil.ImageLoader
import io.drasavia.model.item.ImageItem

class ItemContentLambda(
    private val items: List<Any>,
    private val imageLoader: ImageLoader,
    private val imageBrush: ShaderBrush
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // This cast throws if the item is not an ImageItem.
        val item = items[index] as ImageItem
        ContentViewerCoil(item, true, imageLoader, imageBrush)
        // Because it is keyed on Unit, the effect starts once when the item enters composition.
        DisposableEffect(Unit, ResultScreenDisposeEffect)
    }
}
