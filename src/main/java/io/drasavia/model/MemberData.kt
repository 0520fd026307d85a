package io.drasavia.model

data class MemberData(
    var authentication: Authentication,
)
