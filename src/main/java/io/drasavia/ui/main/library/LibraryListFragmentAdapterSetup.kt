/*
 * Attaches a LibraryAdapter, built on item_library and the fragment's libraryListener, to the
 * recycler view and then loads content.
 */
package io.drasavia.ui.main.library

import io.drasavia.R
import io.drasavia.ui.main.library.paging.LibraryAdapter

class LibraryListFragmentAdapterSetup(private val fragment: LibraryListFragment) : () -> Unit {
    override fun invoke() {
        // Nothing runs while the fragment has no activity.
        if (fragment.activity != null) {
            fragment.context?.run {
                fragment.binding.recyclerview.apply {
                    adapter = LibraryAdapter(
                        this@run, R.layout.item_library, 7, 24 to fragment.libraryListener
                    )
                }
            }
            fragment.getContent()
        }
    }

}
