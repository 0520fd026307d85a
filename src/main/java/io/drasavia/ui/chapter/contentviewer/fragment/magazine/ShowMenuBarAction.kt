/*
 * Deferred action that shows the given magazine menu bar by calling show with true.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

class ShowMenuBarAction constructor(
    private val bar: MagazineViewMenuBar
) : () -> Unit {
    override operator fun invoke() {
        bar.show(true)
    }
}
