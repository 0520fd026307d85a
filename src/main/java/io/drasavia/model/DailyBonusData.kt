/*
 * Mutable holder grouping the home button, current time, today's bonus items and activity.
 */
package io.drasavia.model

import java.util.Date

data class DailyBonusData(
    var homeButton: DailyBonusHomeButton, // homeボタン
    var nowAt: Date,
    var todayLastAt: Date, // 今日の最終日
    var todayDailyBonus: List<DailyBonusItem>, //今日のデイリーボーナスの一覧
    var activity: DailyBonusActivity
)
