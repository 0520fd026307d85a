/*
 * Builds the search home screen in Compose and switches on the state held by a SearchHomeModel: a
 * loading indicator, an error toast, or a LazyColumn whose items come from SearchHomeListScope.
 * Catalog sections render as full-width text rows with a trailing arrow and a thin divider under
 * each row. Keyword sections render as bordered chips, which a custom measure policy places. Both
 * card types get their click handlers from catalogItemClick and keywordItemClick. The list's
 * LazyListState is shared between the LazyColumn and the searchHomeEffect coroutine.
 */
package io.drasavia.ui.search.view

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.screens.home.items.CardTitle
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.HomeErrorState
import io.drasavia.ui.search.model.HomeSuccessState
import io.drasavia.ui.search.model.SearchHomeModel
import io.drasavia.ui.search.model.SearchModelSingleton

/**
 * Draws nothing unless visible is true, so callers must opt in; color is a color resource id, not
 * a color value, and the bar is 10dp thick.
 */
@Composable
fun SearchCardDivider(color: Int = R.color.divider_6, visible: Boolean = false) {
    if (visible) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = color),
            thickness = 10.dp
        )
    }
}

@Composable
fun SearchHomeCatalogCard(section: SectionItem) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp)
    ) {
        CardTitle(sectionItem = section)
        SearchHomeDivider()
        // A null elements list leaves only the title and divider; a null element title becomes an
        // empty row that is still clickable.
        section.elements?.forEach {
            // The click handler is built once per element during composition, with the element and
            // context bound into it.
            SearchHomeCatalogItem(
                (it.title ?: ""), catalogItemClick(it, context)
            )
        }
    }
}

@Composable
fun SearchHomeCatalogItem(text: String, onClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick(text) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .padding(top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.text_2),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).catalogItemText
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.padding(start = 8.dp),
                tint = colorResource(id = R.color.text_2)
            )
        }
        // Each row draws its own bottom divider, so together with the card's top divider every row
        // is enclosed by lines.
        SearchHomeDivider()
    }
}

@Composable
fun SearchHomeDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.divider_6),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

@Composable
fun SearchHomeKeywordCard(searchListener: SearchListener, section: SectionItem) {
    // The current keyword is read once here and handed to every chip's click handler, rather than
    // read inside each handler.
    val searchKeyword = LocalSearchKeyword.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
    ) {
        CardTitle(sectionItem = section)
        section.elements?.let {
            // Placement of the chips is left entirely to KeywordCardMeasurePolicy.instance instead
            // of a Row or Column.
            Layout(
                content = {
                    it.forEach {
                        // Unlike catalog rows, elements with a null title are skipped here, so
                        // they produce no chip at all.
                        it.title?.let { it1 ->
                            SearchHomeKeywordItem(
                                it1,
                                keywordItemClick(
                                    element = it,
                                    searchKeyword = searchKeyword,
                                    recommend = it1,
                                    searchListener = searchListener
                                )
                            )
                        }
                    }
                },
                measurePolicy = KeywordCardMeasurePolicy.instance
            )
        }
    }
}

@Composable
fun SearchHomeKeywordItem(text: String, onClick: (String) -> Unit) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .border(1.dp, colorResource(id = R.color.button_border_brand), RoundedCornerShape(30.dp))
            .clickable(enabled = true) { onClick(text) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.text_2),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).keywordText
        )
    }
}

@Composable
fun SearchHomeView(
    searchListener: SearchListener,
    homeModel: SearchHomeModel = viewModel()
) {
    val context = LocalContext.current
    val activity = LocalContext.current as Activity
    val manager = LocalFocusManager.current
    val scroll = rememberLazyListState()

    // Keyed on the remembered scroll state, which stays the same object across recompositions, so
    // searchHomeEffect starts once and is cancelled only when this view leaves composition.
    LaunchedEffect(key1 = scroll,
        block = {
            searchHomeEffect(scroll, manager)
        })
    // The state is read through state.value, so a new state value recomposes the view; each branch
    // then casts that value to reach its fields.
    when (homeModel.state.value) {
        is SearchModelSingleton -> {
            LoadingIndicator()
        }
        is HomeErrorState -> {
            (homeModel.state.value as HomeErrorState).apply {
                // Error code 301 is the one case that shows no toast; every other error code shows
                // its message.
                if (errorCode != 301) context.showToast(message)
            }
        }
        is HomeSuccessState -> {
            (homeModel.state.value as HomeSuccessState).apply {
                // The success state is passed as the receiver to SearchHomeListScope, which
                // supplies the list's content, and scroll is the same state the effect above
                // observes.
                LazyColumn(
                    modifier = Modifier.background(colorResource(id = R.color.bg_1)),
                    state = scroll,
                    content = SearchHomeListScope(
                        this,
                        searchListener
                    )
                )
            }
        }

    }
}
