package io.drasavia.debug.items

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable

class NotificationComposables {
    @Composable
    fun NotifyIcon() = Icon(Icons.Outlined.Notifications, contentDescription = null)
}
