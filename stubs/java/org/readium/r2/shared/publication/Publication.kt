// Stand-in for Readium 2 (r2-shared) publication (not served): only its title, reading order and table of contents.
package org.readium.r2.shared.publication

class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link> = emptyList(),
    val tableOfContents: List<Link> = emptyList()
) {
    class Metadata(val title: String)
}
