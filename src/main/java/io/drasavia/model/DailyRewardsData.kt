package io.drasavia.model

data class DailyRewardsData(
    var bonus: DailyBonusData?,
    var mission: DailyMissionData?,
)
