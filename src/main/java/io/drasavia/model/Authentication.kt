/*
 * Holds mutable user identifiers and tokens; refreshToken may be null.
 */
package io.drasavia.model

data class Authentication(
        var userId: String,
        var neoIdUid: String,
        var accessToken: String,
        var refreshToken: String?
)
