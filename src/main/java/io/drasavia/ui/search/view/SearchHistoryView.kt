/*
 * Shows the recent-search screen. A header holds the title and a clear-all button that appears
 * only while the history is non-empty. Below it, a lazy list of entries is filled by
 * SearchHistoryList. History is loaded once when SearchHistoryView enters composition. Each entry
 * row shows one ellipsized line of text, a tap action on the whole row and a separate remove icon.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.model.SearchHistoryModel

/**
 * The text takes the row's remaining width through weight, so the remove icon stays visible at the
 * end however long the entry is.
 */
@Composable
fun SearchHistoryItem(text: String, onClick: () -> Unit, onRemove: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clipToBounds()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The text style is built from DrasaviaTypography2 for the current density.
        val density = LocalDensity.current
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                .weight(1f),
            color = colorResource(id = R.color.white_a90),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DrasaviaTypography2.getTypography(density).s14Ellipsis,
        )
        // The icon has its own clickable, so a tap on it calls onRemove rather than the row's
        // onClick.
        Icon(
            painterResource(id = R.drawable.ic_clear), contentDescription = "Close", modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .clickable { onRemove() },
            tint = colorResource(id = R.color.white_a90)
        )
    }
}

@Composable
fun SearchHistoryView(searchListener: SearchListener, model: SearchHistoryModel = viewModel()) {
    // Despite its name, listState holds the LocalSearchKeyword value and is only passed on to
    // SearchHistoryList, not used as scroll state.
    val listState = LocalSearchKeyword.current
    // Keyed on Unit, so getHistory runs once each time this view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.getHistory()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray_dark_3)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchTitleText(
                text = stringResource(id = R.string.recent_search),
                modifier = Modifier.padding(start = 20.dp)
            )
            // With an empty history, the header shows only the title, and deleteAll cannot be
            // triggered from here.
            if (model.history.value.isNotEmpty()) {
                TextButton(onClick = {
                    model.deleteAll()
                }) {
                    Text(
                        text = stringResource(id = R.string.clear_search_history),
                        color = colorResource(R.color.white_a80),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
        // The scroll position is remembered across recompositions of this view.
        LazyColumn(state = rememberLazyListState()) {
            // SearchHistoryList returns a function that takes the lazy list scope, and it is
            // invoked with this to add the entry items.
            SearchHistoryList(model, listState, searchListener).invoke(this)
        }
    }
}
