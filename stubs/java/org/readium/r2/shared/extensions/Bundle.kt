// Stand-in for Readium 2 (r2-shared) Bundle helpers (not served): a publication is not parcelable, so the bundle carries an id into an in-process registry.
package org.readium.r2.shared.extensions

import android.os.Bundle
import org.readium.r2.shared.publication.Publication
import java.util.UUID

private const val publicationIdKey = "publicationId"

private val publications = mutableMapOf<String, Publication>()

fun Bundle.putPublication(publication: Publication) {
    val id = UUID.randomUUID().toString()
    synchronized(publications) {
        publications[id] = publication
    }
    putString(publicationIdKey, id)
}

fun Bundle.getPublicationOrNull(): Publication? {
    val id = getString(publicationIdKey) ?: return null
    return synchronized(publications) { publications[id] }
}
