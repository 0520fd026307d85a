/*
 * Lazy-list item content that renders MainContentView for the coming-soon viewer model given at
 * construction, so the model can be passed as one item.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.model.ComingSoonViewerModel

internal class ResultScreenItem(private val imageData: ComingSoonViewerModel) :
    @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        MainContentView(imageData = imageData)
    }
}
