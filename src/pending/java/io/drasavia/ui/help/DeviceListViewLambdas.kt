/*
 * Composable lambdas for a device list row: one that draws nothing, a next-arrow icon tinted with
 * the primary text color, and a row-scoped title text in that color.
 */
package io.drasavia.ui.help

import a6.a_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R

val deviceListViewLambda1 = @Composable {  }

val deviceListViewLambda2 = @Composable {
    Icon(painter = painterResource(R.drawable.ic_arrow_next), contentDescription = "", tint = colorResource(
        R.color.textColorPrimary
    ))
}

val deviceListViewLambda3: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.registered_devices_title1),
        color = colorResource(R.color.textColorPrimary),
        style = a_2.j.a(LocalDensity.current).f
    )
}
