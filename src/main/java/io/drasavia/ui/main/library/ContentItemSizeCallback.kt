/*
 * Lets the fragment's contentItemSize be passed as an (Int?) -> Unit callback.
 */
package io.drasavia.ui.main.library

class ContentItemSizeCallback(private val fragment: LibraryListFragment) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        fragment.contentItemSize(integer)
    }

}
