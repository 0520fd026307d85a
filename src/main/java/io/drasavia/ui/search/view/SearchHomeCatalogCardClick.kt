package io.drasavia.ui.search.view

import android.content.Context
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ElementItem
import io.drasavia.utils.openScheme

class SearchHomeCatalogCardClick(
    private val element: ElementItem,
    private val context: Context?
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The click is logged before navigating. Example: type "a", section 3, id 7, order 2 gives
        // "a&sectionid=3&id=7&pos=2".
        nclick(
            NClick.SEARCH_CARD,
            pos = "${element.sectionType}&sectionid=${element.sectionId}&id=${element.id}&pos=${element.realOrder}"
        )
        // A null context still logs the click but opens nothing.
        context?.openScheme(element.urlScheme)
    }
}
