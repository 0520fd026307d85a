/*
 * Draws a debug row with one equal-width button per ServerDomain and highlights the server whose
 * domain matches the one saved in AppPreference. The selected name lives in remembered Compose
 * state. Tapping a name passes the state setter, the name and the context to onServerItemClick,
 * which decides what switching means.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.compose.dp
import androidx.compose.material.Text

@Composable
fun DebugCreateServerState(
    baseContext: Context,
) {
    val entries = BaseApi.Companion.ServerDomain.values().map { it.name }
    // The result is null when the saved domain matches no ServerDomain entry.
    val savedServer = BaseApi.Companion.ServerDomain.values().find {
        it.domain == AppPreference.getServerDomain()
    }?.name
    // If savedServer is null, indexOf returns -1 and getOrNull(-1) yields null, so no button
    // starts highlighted.
    val initialIndex = entries.indexOf(savedServer)
    // remember computes the initial selection only on the first composition, so later changes to
    // the saved domain do not move the highlight unless the setter is called.
    val (selectedServer, setSelectedServer) = remember { mutableStateOf(entries.getOrNull(initialIndex)) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), Arrangement.SpaceEvenly, Alignment.Top) {
            entries.forEach { item ->
                val selected = selectedServer == item
                // The selected button gets a filled background with white text, and the others get
                // a transparent background with base-colored text.
                val bgColor = if (selected) R.color.CG_CG else R.color.CG_BaseTransparent
                val textColor = if (selected) R.color.CG_White else R.color.CG_Base
                Box(
                    modifier = Modifier.weight(1f).height(40.dp).background(colorResource(bgColor)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The click handler is attached to the padded Text, not the Box, so only the
                    // text area reacts to taps.
                    Text(text = item,
                        Modifier
                            .padding(vertical = 8.dp)
                            .clickable { onServerItemClick(setSelectedServer, item, baseContext) },
                        colorResource(textColor),
                        dp(11),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
