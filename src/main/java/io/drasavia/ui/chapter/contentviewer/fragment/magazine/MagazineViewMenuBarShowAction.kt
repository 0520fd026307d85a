/*
 * Wraps a menu bar in a no-argument function that calls show(true) on it each time it is invoked.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

class MagazineViewMenuBarShowAction(private val menuBar: MagazineViewMenuBar) : () -> Unit {
    override fun invoke() {
        menuBar.show(true)
    }
}
