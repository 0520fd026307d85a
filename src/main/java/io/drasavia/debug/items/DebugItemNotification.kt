/*
 * Renders a debug row where a tester picks two hours of the day from dropdowns and sends a test
 * updates-type push notification. Each picker keeps its own expanded flag and selected hour index
 * in remembered Compose state. The Send button reads both indexes only when it is clicked, builds
 * the notification text from them, and passes the result to
 * ApplicationNotification.instance.writeUpdateTable.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.utils.compose.dp

@Composable
fun NotificationTestSetting() {
    // Each expanded flag is flipped by its button and cleared by dismissing the menu or choosing
    // an item, so each menu closes independently.
    var notificationExpanded by remember { mutableStateOf(false) }
    var updatesExpanded by remember { mutableStateOf(false) }
    // There are 24 zero-padded labels, and each index equals its hour. For example, index 7 gives
    // "07".
    val hours = (0..23).map { it.toString().padStart(2, '0') }
    // These states hold indexes into hours rather than label text. They start at 0, so the buttons
    // first show "00:00".
    var notificationHour by remember { mutableStateOf(0) }
    var updatesHour by remember { mutableStateOf(0) }

    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Wrapping the button and its DropdownMenu in one Box anchors the menu so it opens at that
        // button.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Button(onClick = { notificationExpanded = !notificationExpanded }) {
                Text("${hours[notificationHour]}:00")
                Icon(
                    Icons.Outlined.ArrowDropDown,
                    contentDescription = "",
                    tint = Color.White
                )
            }
            DropdownMenu(
                expanded = notificationExpanded,
                onDismissRequest = { notificationExpanded = false }
            ) {
                // The index from forEachIndexed always lies in 0..23, so the hours lookups stay in
                // range.
                hours.forEachIndexed { idx, text ->
                    DropdownMenuItem(content = { Text(text) }, onClick = {
                        notificationHour = idx
                        notificationExpanded = false
                    })
                }
            }
        }

        Text(text = " 〜 ", color = colorResource(id = R.color.text_gray73), fontSize = 14.dp())

        // The second picker mirrors the first but writes updatesHour and uses its own flag.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Button(onClick = { updatesExpanded = !updatesExpanded }) {
                Text("${hours[updatesHour]}:00")
                Icon(
                    Icons.Outlined.ArrowDropDown,
                    contentDescription = "",
                    tint = Color.White
                )
            }
            DropdownMenu(
                expanded = updatesExpanded,
                onDismissRequest = { updatesExpanded = false }
            ) {
                hours.forEachIndexed { idx, text ->
                    DropdownMenuItem(content = { Text(text) }, onClick = {
                        updatesHour = idx
                        updatesExpanded = false
                    })
                }
            }
        }

        Spacer(modifier = Modifier.width(10.dp))
        // The click handler reads the current state. Start 9 and end 18 produce "(09:00-18:00…)"
        // in the body.
        Button(
            onClick = {
                ApplicationNotification.instance.writeUpdateTable(
                    NotificationData(
                        PushNotification(PushNotification.UPDATES).also { t ->
                            t.titleId = R.string.app_name
                            // The fixed message ends with the picked range, written as HH:00-HH:00
                            // in picker order.
                            t.body =
                                "おすすめの作品に更新があったよ！チェックしてみよう。（${hours[notificationHour]}:00-${hours[updatesHour]}:00設定）"
                        }, bundleOf()
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
        ) {
            // The notification icon appears before the bold Send label.
            NotificationComposables().NotifyIcon()
            Text(text = "Send", fontWeight = FontWeight.Bold)
        }
    }
}
