package io.drasavia.model

import androidx.databinding.ObservableArrayList

import io.drasavia.model.item.ComicItem

/**
 * ObservableArrayList notifies bound views when items are added or removed.
 */
data class ComicsData(
    var comics: ObservableArrayList<ComicItem>,
) {
    // The sort key is not applied; the list is returned as stored.
    fun getComics(sort: String): ObservableArrayList<ComicItem> {
        return comics
    }
}
