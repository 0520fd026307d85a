/*
 * Keeps a badge's label, color, shape and modifier and passes them unchanged to BadgeBox whenever
 * the object is invoked during composition, so badge content can be stored and passed as one
 * value.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class BadgeBoxContent(
    private val label: String,
    private val boxColor: Int,
    private val shape: Shape,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        BadgeBox(
            label = label,
            color = boxColor,
            shape = shape,
            modifier = modifier
        )
    }
}
