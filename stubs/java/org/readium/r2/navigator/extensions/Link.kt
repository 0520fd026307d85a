// Stand-in for Readium 2 navigator's outline title helper (not served).
package org.readium.r2.navigator.extensions

import org.readium.r2.shared.publication.Link

val Link.outlineTitle: String
    get() = title ?: href
