/*
 * Holds a coupon's optional code, reward text, integer benefit value and availability condition.
 */
package io.drasavia.model

data class Coupon(
    var code: String?,
    var reward: String,
    var benefitValue: Int,
    var availableCondition: AvailableCondition
)
