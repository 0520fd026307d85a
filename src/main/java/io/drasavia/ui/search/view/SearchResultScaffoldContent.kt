/*
 * Builds the body for a similar-results state as a full-size box with the bg colour, holding a
 * lazy list. The list shows the empty-search view first, then a fixed sticky label, then one row
 * per content item, each drawn with the keyword. The caller's inner padding is applied before
 * anything else, so the content sits inside it.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ExperimentalFoundationApi
import io.drasavia.R
import io.drasavia.ui.search.model.SimilarSuccessState

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
class SearchResultScaffoldContent(
    private val model: SimilarSuccessState,
    private val keyword: String,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Padding comes before fillMaxSize and background, so the background colour fills only the
        // area inside the inner padding.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(colorResource(R.color.bg)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When contents is null, nothing is drawn inside the column, not even the
                // empty-search view.
                val contents = model.data.data.contents
                contents?.let {
                    LazyColumn {
                        // The empty-search view, given isSearchEmpty true, is the first list entry
                        // and sits above the similar results.
                        item { ContentEmptyView(isSearchEmpty = true) }
                        // The sticky header stays pinned at the top while items scroll, and its
                        // own bg background hides the rows passing beneath it.
                        stickyHeader {
                            Text(
                                text = "類似作品", fontSize = 12.sp, color = Color(0xffbbbbbb), lineHeight = 18.sp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colorResource(R.color.bg))
                                    .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 4.dp)
                            )
                        }
                        // Items have no keys, so rows are identified by position, and null
                        // elements draw nothing. For example, a contents list of size 3 gives five
                        // list entries: the empty view, the header, then indices 0 to 2.
                        items(
                            count = contents.size,
                            itemContent = { index ->
                                contents[index]?.let { content ->
                                    ContentListItem(
                                        content = content,
                                        keyword = keyword
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
