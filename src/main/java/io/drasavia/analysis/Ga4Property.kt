package io.drasavia.analysis

enum class Ga4Property(val propertyName: String) {
    COUNT_OF_COINS("count_of_coins"),
    COUNT_OF_TICKETS("count_of_tickets"),
    IS_GUEST("is_guest"),
    USER_ID("drasavia_user_id"),
    COUNT_OF_SUBSCRIBED("count_of_subscribed")
}
