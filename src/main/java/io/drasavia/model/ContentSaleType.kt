package io.drasavia.model

enum class ContentSaleType(val code: String) {
    trial("trial"),
}
