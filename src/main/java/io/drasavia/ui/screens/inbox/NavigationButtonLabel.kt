/*
 * Draws the read string resource in the theme's text colour and button style. Because it is a
 * RowScope extension, it can only be invoked inside a row, such as a TextButton's content.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/** Label of the navigation button. */
object NavigationButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.read),
            color = DrasaviaTheme.colors().textColor,
            style = DrasaviaTheme.typography().buttonStyle
        )
    }
}
