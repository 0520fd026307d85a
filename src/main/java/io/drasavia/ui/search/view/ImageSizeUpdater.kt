/*
 * Callback taking LayoutCoordinates that stores their size into the shared MutableState,
 * overwriting the previous value on every call.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class ImageSizeUpdater(
    private val imageSize: MutableState<IntSize>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) { imageSize.value = it.size }
}
