/*
 * Supplies a page count equal to the number of CategoriesInbox entries.
 */
package io.drasavia.ui.screens.inbox

import io.drasavia.core.CategoriesInbox

private object PagerCountLambda : () -> Int {
    override fun invoke(): Int {
        return CategoriesInbox.entries.size
    }
}
