/*
 * Builds the app's Compose top bars. BaseAppBar lays out a 48dp bar as one row of three weighted
 * slots (navigation, centre and actions), takes its background as a lambda returning a colour
 * resource id, and drops the shadow when that id is all_90. BackAppBar fills only the navigation
 * slot with a close or back icon that finishes the hosting activity. HomeAppBar reads its theme
 * and logo callbacks on each composition to pick background and tint, opens the offerwall by URL
 * scheme and starts SearchActivity from its action icon.
 */
package io.drasavia.ui.common.compose

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.appBarIcon
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import io.drasavia.ui.compose.theme.AppTheme

@Composable
fun BackAppBar(title: String = "", isArrowType: Boolean = true) {
    // The safe cast gives null when the composition context is not itself an Activity, and then
    // tapping the icon does nothing.
    val activity = LocalContext.current as? Activity
    BaseAppBar(
        title = title,
        navigationIcon = {
            appBarIcon(
                iconType = if (isArrowType) R.mipmap.app_bar_back_arrow else R.mipmap.app_bar_back_x,
                color = R.color.system_white,
                36
            ) { activity?.finish() }
        },
        backgroundColor = { R.color.all_91 })
}

@Composable
fun BaseAppBar(
    title: String = "",
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    center: @Composable (() -> Unit)? = null,
    backgroundColor: () -> Int = { R.color.all_91 },
) {
    TopAppBar(
        backgroundColor = colorResource(id = backgroundColor()),
        // no shadow on the all_90 background
        elevation = if (backgroundColor() == R.color.all_90) 0.dp else 1.dp,
        modifier = Modifier
            .semantics { appBarSemantics() }
            .fillMaxWidth()
            .height(
                48.dp
            ),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
        ) {
            // The weights 1, 2.5 and 1 share the row's width after the two 10dp gaps, so a 360dp
            // bar leaves 340dp, giving about 75.6dp per side slot and 188.9dp to the centre.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            ) {
                if (navigationIcon != null) {
                    navigationIcon()
                } else {
                    // The weighted box keeps its share either way, so the centre slot stays in the
                    // same place when no navigation icon is given.
                    Spacer(modifier = Modifier.fillMaxHeight())
                }
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(2.5f)
                    .fillMaxHeight()
            ) {
                // A non-empty title always wins, and the centre slot is composed only when the
                // title is empty, which is why HomeAppBar passes "" to show its logo.
                if (title.isNotEmpty()) {
                    commonTextView(
                        text = title,
                        color = colorResource(id = R.color.system_white),
                        style = AppTheme.typography.textStyles(LocalDensity.current).body
                    )
                } else {
                    center?.invoke()
                }
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // Passing this RowScope lets the actions use Row modifiers, and the End
                // arrangement keeps them against the right edge.
                actions?.invoke(this)
            }
        }
    }
}

@Composable
fun HomeAppBar(visibleLogo: () -> Boolean, isThemeChange: () -> Boolean, isTablet: Boolean = false) {
    val context = LocalContext.current
    // A changed theme gives all_91 with a 1dp shadow; otherwise all_90 is used and BaseAppBar
    // removes the shadow.
    val backgroundColor = if (isThemeChange()) R.color.all_91 else R.color.all_90
    // Plain white is used only on phones with an unchanged theme; tablets always get system_white.
    val iconTint = if (!isTablet && !isThemeChange()) R.color.white else R.color.system_white
    // Holding the logo as a lambda means the image is composed only when visibleLogo returns true
    // inside the centre slot.
    val logo: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.mipmap.logo_toolbar),
            "",
            modifier = Modifier.wrapContentWidth()
        )
    }
    BaseAppBar(
        title = "",
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.mipmap.app_bar_offerwall),
                contentDescription = null,
                tint = colorResource(id = iconTint),
                modifier = Modifier
                    .height(30.dp)
                    .clickable {
                        // The click is logged through nclick before the scheme is opened.
                        nclick(io.drasavia.analysis.NClick.OFFERWALL)
                        openScheme(context, StoreInfo.instance.prefixScheme + "://offerwall")
                    }
            )
        },
        actions = {
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .clickable {
                        val activity = context.getContext()
                        // When getContext yields null the tap is ignored and no search screen
                        // starts.
                        activity?.let {
                            val intent = Intent(it, SearchActivity::class.java)
                            // The search screen receives an empty "search" extra.
                            intent.putExtras(bundleOf("search" to ""))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(intent)
                        }
                    }
                    .fillMaxHeight()
                    .padding(8.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.mipmap.app_bar_search),
                    null,
                    tint = colorResource(id = iconTint),
                    modifier = Modifier.height(30.dp)
                )
            }
        },
        center = {
            if (visibleLogo()) {
                logo()
            }
        },
        backgroundColor = { backgroundColor },
    )
}
