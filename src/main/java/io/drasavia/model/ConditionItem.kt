/*
 * Groups two nullable settings; an absent one simply stays null.
 */
package io.drasavia.model

data class ConditionItem(
    var topBannerRotation: TopBannerRotationItem?,
    var dailyBonus: DailyBonusEnableItem?
)
