/*
 * Pairs a mutable media string with a url string as data.
 */
package io.drasavia.model

data class HomeSnsItem(
    var media: String,
    var url: String,
)
