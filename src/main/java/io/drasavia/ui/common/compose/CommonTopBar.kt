/*
 * Builds a screen header with a centered title and a back arrow that calls onClickBack. Colors
 * come from LocalDrasaviaColors and the height from TopBarHeight.
 */
package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import io.drasavia.utils.compose.navigationIcon

/**
 * Public so other screens can match the bar's height.
 */
val TopBarHeight = 48.dp

/**
 * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopBar(
    @StringRes titleRes: Int,
    onClickBack: () -> Unit
) {
    // The fixed-height Box caps the bar at TopBarHeight and pins shorter content to the top-start
    // corner.
    Box(
        modifier = Modifier.height(TopBarHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // The title and the arrow tint both read titleColor, so they change together with the
        // theme's colors.
        CenterAlignedTopAppBar(
            title = { Text(text = stringResource(titleRes)) },
            navigationIcon = navigationIcon(
                painter = painterResource(R.drawable.svg_arrow_back),
                tint = LocalDrasaviaColors.current.titleColor,
                onClick = onClickBack
            ),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                titleContentColor = LocalDrasaviaColors.current.titleColor,
                containerColor = LocalDrasaviaColors.current.bgBase
            )
        )
    }
}
