/*
 * Wraps a single token string as a mutable data class value.
 */
package io.drasavia.model

data class TokenData(var token: String)
