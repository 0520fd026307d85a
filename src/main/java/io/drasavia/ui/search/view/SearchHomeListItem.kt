/*
 * Draws one row of the search home list: it looks up the section at the index, draws a leading
 * divider that is hidden on row 0, then picks a card by the section's elementUiType.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.ui.screens.home.items.HomeBannerImage
import io.drasavia.ui.screens.home.items.homeContentItem
import io.drasavia.ui.screens.home.items.HomeGenreCard
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.HomeSuccessState

class SearchHomeListItem(
    private val model: HomeSuccessState,
    private val searchListener: SearchListener
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // This is null when sections is null or the index is out of range, and then only the
        // divider is drawn.
        val item = model.data.data.sections?.getOrNull(index)
        SearchCardDivider(
            visible = index > 0
        )
        if (item != null) {
            // Only keyword, content_basic and genre_basic add a trailing grey divider; an unknown
            // type draws nothing after the leading divider.
            when (item.elementUiType) {
                "recommend_catalog" -> {
                    SearchHomeCatalogCard(item)
                }
                "keyword" -> {
                    SearchHomeKeywordCard(searchListener = searchListener, section = item)
                    SearchCardDivider(R.color.line_grey10, true)
                }
                "content_basic" -> {
                    homeContentItem(item)
                    SearchCardDivider(R.color.line_grey10, true)
                }
                "banner_image" -> HomeBannerImage(item, 0)
                "genre_basic" -> {
                    HomeGenreCard(item)
                    SearchCardDivider(R.color.line_grey10, true)
                }
            }
        }
    }
}
