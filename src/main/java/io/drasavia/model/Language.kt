/*
 * Holds a language code, its label and an integer sort value.
 */
package io.drasavia.model

data class Language(
    var code: String,
    var label: String,
    var sort: Int
)
