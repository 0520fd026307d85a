package io.drasavia.utils.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R

/**
 * A top bar with its title centred over the whole width, whatever the navigation icon takes.
 * [titleIsString], when given, is shown instead of [title]; [isAlignStart] puts the title after
 * the icon instead.
 */
@Composable
fun CenterTopAppBar(
    title: String,
    navigationIcon: (@Composable () -> Unit)? = null,
    elevation: Dp = 0.dp,
    titleIsString: String? = null,
    isAlignStart: Boolean = false
) {
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorBackground),
        elevation = elevation
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            navigationIcon?.let {
                Box(modifier = Modifier.align(Alignment.CenterStart)) { it() }
            }
            Text(
                text = titleIsString ?: title,
                modifier = if (isAlignStart) {
                    Modifier.align(Alignment.CenterStart).padding(start = 56.dp, end = 16.dp)
                } else {
                    Modifier.align(Alignment.Center).padding(horizontal = 56.dp)
                },
                color = colorResource(id = R.color.colorNeutralTitleLabel),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
