// Stand-in for Readium 2 (r2-shared) ReadiumCSS property names (not served).
package org.readium.r2.shared

enum class ReadiumCSSName(val ref: String) {
    fontSize("--USER__fontSize"),
    lineHeight("--USER__lineHeight")
}
