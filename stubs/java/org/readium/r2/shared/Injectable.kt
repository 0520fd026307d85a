// Stand-in for Readium 2 (r2-shared) injectable resource folders (not served).
package org.readium.r2.shared

enum class Injectable(val rawValue: String) {
    Style("styles")
}
