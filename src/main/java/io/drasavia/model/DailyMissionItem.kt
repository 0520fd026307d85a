package io.drasavia.model

data class DailyMissionItem(
    val title: String,
    val rewardType: String,
    val rewardAmount: Int,
    val goalValue: Int,
    val currentValue: Int,
    val urlScheme: String?,
    val urlDefault: String?,
)
