package io.drasavia.model

data class SessionKeyData(
    var rsa: RsaItem,
)
