package io.drasavia.model

data class CouponData(
    var coupons: List<Coupon>?,
)
