package io.drasavia.model

data class RsaItem(
    var sessionKey: String,
    var publicKeyModulus: String,
    var publicKeyExponent: String,
)
