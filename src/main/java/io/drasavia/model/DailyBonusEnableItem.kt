/*
 * Carries a single on/off flag that defaults to off when not supplied.
 */
package io.drasavia.model

data class DailyBonusEnableItem(
    var enable: Boolean = false
)
