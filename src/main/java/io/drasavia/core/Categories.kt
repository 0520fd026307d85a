package io.drasavia.core

import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes

/**
 * The library tabs in page order. Each code is the list the server holds it under, and each scheme
 * is the sub-path a link opens it by.
 */
class Categories : BaseCategories() {

    class LibraryCategory(val code: String, @StringRes private val labelRes: Int, val scheme: String) {
        val label: String
            get() = labelRes.toStringFromRes
    }

    val library: List<LibraryCategory> = listOf(
        LibraryCategory(Library.subscribed.name, R.string.library_tab_subscribed, Library.subscribed.name),
        LibraryCategory(Library.recent.name, R.string.library_tab_recent, Library.recent.name),
        LibraryCategory(Library.unlocked.name, R.string.library_tab_unlocked, Library.unlocked.name)
    )

    companion object {
        private val instance = Categories()

        @JvmStatic
        fun getInstance(): Categories = instance
    }
}
