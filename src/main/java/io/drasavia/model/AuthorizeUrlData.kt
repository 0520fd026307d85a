package io.drasavia.model

data class AuthorizeUrlData(
    var authorizeUrl: String,
    var registered: Boolean,
)
