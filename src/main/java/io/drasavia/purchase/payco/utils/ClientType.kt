package io.drasavia.purchase.payco.utils

enum class ClientType {
    WEB,
    JAVASCRIPT,
    BLANK,
    APP,
}
