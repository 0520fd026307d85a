package io.drasavia.model

data class DeviceListData(
    var devices: List<DeviceListItem>,
)
