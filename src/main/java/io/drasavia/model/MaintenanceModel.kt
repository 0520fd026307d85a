package io.drasavia.model

data class MaintenanceModel(
    var data: MaintenanceData
)

data class MaintenanceData(
    var maintenance: MaintenanceItem
)

data class MaintenanceItem(
    var endTime: String?,
    var title: String?,
    var description: String?
)
