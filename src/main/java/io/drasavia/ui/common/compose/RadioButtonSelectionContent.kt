/*
 * A callable composable that passes the stored selection flag, string resources and modifier to
 * RadioButtonSelection. textRes becomes the descriptionRes argument, and setIsSelectedAuto is
 * handed over without being called.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RadioButtonSelectionContent(
    private val isSelected: Boolean,
    private val titleRes: Int,
    private val textRes: Int,
    private val modifier: Modifier,
    private val setIsSelectedAuto: () -> Unit
) {
    @Composable
    operator fun invoke() {
        RadioButtonSelection(
            selected = isSelected,
            titleRes = titleRes,
            descriptionRes = textRes,
            modifier = modifier,
            setIsSelectedAuto = setIsSelectedAuto
        )
    }
}
