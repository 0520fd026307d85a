package io.drasavia.ui.player.video

enum class AdSite(val value: String) {
    AdRental("AdRental"),
    DailyBonus("DailyBonus"),
    GIFT("GIFT");

    val key: String
        get() = value
}
