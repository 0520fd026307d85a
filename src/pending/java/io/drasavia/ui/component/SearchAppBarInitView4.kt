/*
 * Acts as a function over ImageView, so it can be passed wherever a tap callback is expected.
 */
package io.drasavia.ui.component

import android.widget.EditText
import android.widget.ImageView

import core.app.base.component.ViewContainer

import io.drasavia.R

// Clears the search input when tapped.
class SearchAppBarInitView4(private val viewContainer: ViewContainer) : (ImageView) -> Unit {
    /**
     * The tapped view is not used, and the input is looked up through the container's cache.
     */
    override fun invoke(view: ImageView) {
        (viewContainer.findCachedViewById(R.id.search_input) as EditText).setText("")
    }
}
