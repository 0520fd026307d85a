/*
 * Draws the inbox top bar: a centre-aligned Material 3 app bar inside a box of fixed height. It
 * supplies the inbox title, a navigation slot and an action slot, and takes its background from
 * the theme's base colour.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.LocalDrasaviaColors

/**
 * Shared with InboxComposeScreen, which wraps its top bar in a box of this same height.
 */
val AppBarHeight = 48.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxCenterAlignedTopAppBar(
    onNavigate: (() -> Unit)?,
    onAction: (() -> Unit)?
) {
    // The height modifier clips the bar's vertical space to 48dp, and TopStart pins the app bar to
    // the box's top-left corner.
    Box(
        modifier = Modifier.height(AppBarHeight),
        contentAlignment = Alignment.TopStart
    ) {
        CenterAlignedTopAppBar(
            title = { InboxTopAppBarTitle() },
            navigationIcon = { NavigationButtonContent(onNavigate)() },
            actions = { ActionButtonContent(onAction)() },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = LocalDrasaviaColors.current.bgBase)
        )
    }
}
