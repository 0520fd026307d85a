package io.drasavia.appdriver

enum class AppDriverType {
    INBOX_GIFT,
    DAILY_BONUS
}
