// Stand-in for Readium 2 (r2-shared) locator (not served).
package org.readium.r2.shared.publication

data class Locator(
    val href: String,
    val type: String,
    val title: String? = null
)
