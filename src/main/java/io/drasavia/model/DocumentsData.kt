/*
 * Groups one category's documents with a display name and opened flag; the observable list
 * notifies data binding of changes.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class DocumentsData(val category: String,
                         val displayName: String,
                         val isOpened: Boolean,
                         val documents: ObservableArrayList<Document>)
