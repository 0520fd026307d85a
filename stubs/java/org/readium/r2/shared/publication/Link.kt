// Stand-in for Readium 2 (r2-shared) publication link (not served).
package org.readium.r2.shared.publication

data class Link(
    val href: String,
    val type: String? = null,
    val title: String? = null,
    val children: List<Link> = emptyList()
)
