/*
 * Builds the app's top bars on one shared base. BaseAppBar draws a 48dp TopAppBar with a centered
 * Box. In order, the Box holds either the navigation slot or a bold one-line title, then an
 * optional content slot, then an end-arranged action row. The background comes from a function
 * that returns a color resource id. BackAppBar, HomeAppBar and TextActionAppBar fill these slots,
 * pass their own background provider, and leave icons and clicks to helper functions.
 */
package io.drasavia.ui.common.compose

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R

/**
 * backgroundColor is called twice on each composition, once for the color and once for the
 * elevation. It should therefore return the same id both times. isTraversalGroup makes
 * accessibility services treat the bar's children as one group.
 */
@Composable
fun BaseAppBar(
    title: String = "",
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
    backgroundColor: () -> Int = ::defaultAppBarBackground
) = TopAppBar(
    modifier = Modifier
        .semantics { isTraversalGroup = true }
        .fillMaxWidth()
        .height(48.dp),
    backgroundColor = colorResource(backgroundColor()),
    elevation = when {
        // Elevation is 0dp when the provider returns R.color.color_00_ffffff. Otherwise it is 1dp
        // in light theme and 0dp in dark theme.
        backgroundColor() == R.color.color_00_ffffff -> 0.dp
        else -> if (!isSystemInDarkTheme()) 1.dp else 0.dp
    },
    contentPadding = PaddingValues(0.dp)
) {
    Box(
        Modifier
            .fillMaxWidth()
            .align(Alignment.CenterVertically),
        contentAlignment = Alignment.Center
    ) {
        // navigationIcon?.invoke() gives Unit, which is not null, whenever an icon is supplied. So
        // the title Text is drawn only when navigationIcon is null, and any bar with a navigation
        // icon shows no title text.
        navigationIcon?.invoke() ?: Text(
            title,
            maxLines = 1,
            modifier = Modifier
                .semantics { traversalIndex = 0.0f }
                .wrapContentWidth()
                .align(Alignment.Center),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis
        )
        content?.invoke()
        // An empty lambda stands in for null actions, so the Row is always composed.
        Row(horizontalArrangement = Arrangement.End, content = actions ?: {})
    }
}

@Composable
fun BackAppBar(
    title: String = "",
    isDarkIcon: Boolean = true,
    onBackClick: (() -> Unit)? = null
) {
    // activity is null when LocalContext is not an Activity. backAppBarNavIcon receives it either
    // way, together with onBackClick.
    val activity = if (LocalContext.current is Activity) LocalContext.current as Activity else null
    val iconId = when {
        isDarkIcon -> R.drawable.icon_back_b_gr
        else -> R.drawable.icon_back_w_gr
    }

    BaseAppBar(
        title = title,
        navigationIcon = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                backAppBarNavIcon(
                    iconId,
                    onBackClick,
                    activity
                )
            }
        },
        backgroundColor = ::backAppBarBackground
    )
}

@Composable
fun HomeAppBar(
    visibleLogo: () -> Unit,
    isThemeChange: () -> Boolean,
    forceDark: Boolean = false
) {
    val context = LocalContext.current
    // When isThemeChange() is true, a fixed numeric resource id is used. Otherwise the bar uses
    // R.color.color_00_ffffff, which BaseAppBar maps to zero elevation.
    val backgroundColorId = when {
        isThemeChange() -> 2131099716
        else -> R.color.color_00_ffffff
    }
    // color resource used for the logo and action icons
    val iconId = when {
        // The first id is chosen only when forceDark and isThemeChange() are both false. For
        // example, forceDark = true alone selects the second id. isThemeChange() is also called
        // above, so it runs twice per composition.
        !forceDark && !isThemeChange() -> 2131100661
        else -> 2131099833
    }

    BaseAppBar(
        title = "",
        navigationIcon = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because navigationIcon is set, BaseAppBar skips its title. The empty title
                // string is never shown.
                return@Row homeAppBarLogo(iconId, visibleLogo, context)
            }
        },
        actions = {
            homeAppBarActions(context, iconId)
        },
        content = { homeAppBarContent(visibleLogo) },
        backgroundColor = remember(backgroundColorId) { { backgroundColorId } }
    )
}

/**
 * No navigationIcon is passed, so the title is shown centered. Tapping the action text calls
 * onAction, and does nothing when onAction is null.
 */
@Composable
fun TextActionAppBar(
    title: String = "",
    actionText: String = "",
    onAction: (() -> Unit)? = null
) = BaseAppBar(
    title = title,
    actions = {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
        ) {
            // clickable comes before padding in the chain, so the 10dp padding counts as part of
            // the touch area.
            Text(
                actionText,
                Modifier
                    .clickable { onAction?.invoke() }
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .padding(10.dp),
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis
            )
        }
    },
    backgroundColor = ::textActionBackground
)
