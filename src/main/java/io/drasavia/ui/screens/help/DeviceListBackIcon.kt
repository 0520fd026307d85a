/*
 * Holds a composable lambda that draws the back-arrow icon tinted with c_000000 and with an empty
 * content description, kept as one shared object value.
 */
package io.drasavia.ui.screens.help

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import io.drasavia.R

@Suppress("ClassName")
internal object DeviceListBackIcon {
    val `INSTANCE`: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_arrow_back_black),
			contentDescription = "",
			tint = colorResource(id = R.color.c_000000)
		)}
}
