package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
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

@Composable
fun PushNotificationButton(pushViewModel: ComingPushViewModel, notification: Boolean?) {
    OutlinedButton(
        onClick = {
            if (notification == true) {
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
        if (notification == true) {
            DrawableWrapper(
                stringResource(R.string.comingsoon_push_btn),
                DrasaviaTypography.forDensity(LocalDensity.current).B12_18rem_capital,
                colorResource(id = R.color.colorAccent),
                painterResource(R.drawable.ic_ring),
                null
            )
        } else {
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
