package io.drasavia.model

import java.util.Date

data class DeviceListItem(
    var deviceName: String,
    var lastAccessAt: Date,
    var thisDevice: Boolean,
    var uuid: String = "",
)
