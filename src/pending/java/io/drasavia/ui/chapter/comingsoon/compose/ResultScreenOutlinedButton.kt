/*
 * Draws a full-width outlined button as a lazy-list item that toggles the coming-soon push
 * notification. The shared observerNotification state decides both what a click does and what the
 * button shows. When it is true, a click asks the view model to delete the push and the label uses
 * the ring icon. When it is false, a click posts the push and the label uses the ring-off icon
 * tinted with the accent colour.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.DrawableWrapper
import io.drasavia.ui.compose.theme.DrasaviaTypography

internal class ResultScreenOutlinedButton(
    private val pushViewModel: ComingPushViewModel,
    private val observerNotification: MutableState<Boolean>
) :
    @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        OutlinedButton(
            onClick = {
                if (observerNotification.value) {
                    pushViewModel.deleteComingSoonPush()
                } else {
                    pushViewModel.postComingSoonPush()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 20.dp)
                .height(48.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.colorAccent)),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.color.c252526))
        ) {
            // Reading the state inside the content makes the button recompose with the other label
            // and icon whenever the shared value changes.
            if (observerNotification.value) {
                DrawableWrapper(
                    stringResource(R.string.comingsoon_push_btn),
                    DrasaviaTypography.forDensity(LocalDensity.current).B12_18rem_capital,
                    colorResource(id = R.color.colorAccent),
                    painterResource(R.drawable.ic_ring),
                    null
                )
            } else {
                // Only this branch passes an accent tint as the colour filter; the ring-icon
                // branch passes null.
                DrawableWrapper(
                    stringResource(R.string.comingsoon_push_on_btn),
                    DrasaviaTypography.forDensity(LocalDensity.current).B12_18rem_capital,
                    colorResource(id = R.color.colorAccent),
                    painterResource(R.drawable.ic_ring_off),
                    ColorFilter.tint(
                        colorResource(id = R.color.colorAccent)
                    )
                )
            }
        }
    }
}
