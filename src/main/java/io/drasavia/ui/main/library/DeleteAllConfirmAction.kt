/*
 * After a confirmed delete-all, logs a LIBRARY_DELETE click with param4 "all" and reloads the
 * fragment's content, ignoring the DefaultModel.
 */
package io.drasavia.ui.main.library

import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.DefaultModel

class DeleteAllConfirmAction(private val fragment: LibraryListFragment) : (DefaultModel) -> Unit {
    override fun invoke(it: DefaultModel) {
        nclick(NClick.LIBRARY_DELETE, param4 = "all")
        fragment.getContent()
    }

}
