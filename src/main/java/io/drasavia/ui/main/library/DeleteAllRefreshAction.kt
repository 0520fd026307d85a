/*
 * Reloads the fragment's content when invoked as a no-argument callback.
 */
package io.drasavia.ui.main.library

class DeleteAllRefreshAction(private val fragment: LibraryListFragment) : () -> Unit {
    override fun invoke() {
        fragment.getContent()
    }

}
