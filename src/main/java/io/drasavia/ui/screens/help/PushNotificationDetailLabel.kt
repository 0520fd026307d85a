/*
 * Holds a RowScope composable that shows the push-notification detail help text as a label in
 * color c_000000.
 */
package io.drasavia.ui.screens.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTypography2

@Suppress("ClassName")
internal object PushNotificationDetailLabel {
    /**
     * The style is taken from DrasaviaTypography2 for the current LocalDensity, so the label
     * follows the density it is composed under.
     */
    val `INSTANCE`: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(id = R.string.help_customer_setting_push_notification_detail),
			color = colorResource(id = R.color.c_000000),
			style = DrasaviaTypography2.fromDensity(LocalDensity.current).labelStyle
		)}
}
