/*
 * Builds the Compose search results screen and the row used for each result in it.
 * SearchResultView calls lcs with the keyword, gets a SearchResultModel from SearchModelFactory
 * and hands both to SearchResultScreen. That screen asks the model for a search count whenever the
 * keyword changes, then picks what to draw from the model's current state: a loading view, an
 * error toast, a count header over a paged result list, or a "similar" list under its own top bar.
 * When the search total is zero it asks the model for a similar count instead. Each result row
 * shows a thumbnail, an optional event badge, an inline status icon before the name, an author
 * line and a view count, and tapping a row opens the item's scheme URL.
 */
package io.drasavia.ui.search.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.input.nestedscroll.nestedScroll
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.ui.compose.highlightColorSubstring
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.compose.theme.DrasaviaTypography
import io.drasavia.ui.search.model.SearchErrorState
import io.drasavia.ui.search.model.SearchResultUiState
import io.drasavia.ui.search.model.SearchSuccessState
import io.drasavia.ui.search.model.SimilarSuccessState
import io.drasavia.ui.search.model.SearchModelFactory
import io.drasavia.ui.search.model.SearchResultModel
import java.util.Date

/**
 * Shows an icon, a bold gray title and a centered description. isSearchEmpty picks the
 * description: true gives the not-found text, false gives the empty-similar text. The default
 * modifier fills the width and wraps the height; callers that want it centered on the whole screen
 * pass fillMaxSize.
 */
@Composable
fun ContentEmptyView(isSearchEmpty: Boolean = false, modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_search_item),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = stringResource(R.string.discover_search_msg_empty_01),
            color = Color.Gray,
            modifier = Modifier.padding(top = 24.dp),
            fontWeight = FontWeight.Bold,
            style = DrasaviaTypography.of(LocalDensity.current).subtitle
        )
        Text(
            text = stringResource(if (isSearchEmpty) R.string.discover_search_msg_notfound_01_desc else R.string.discover_similar_msg_empty_01),
            modifier = Modifier.padding(
                horizontal = 32.dp,
                vertical = 8.dp
            ),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = DrasaviaTypography.of(LocalDensity.current).body
        )
    }
}

/**
 * Draws one result row for content, passing keyword on to the name and author lines. The whole row
 * is clickable and fires an ACTION_VIEW intent built from content.schemeUrl, so the handling app
 * depends on that URL's scheme.
 */
@Composable
fun ContentListItem(content: ContentItem, keyword: String) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 8.dp, horizontal = 20.dp)
                .clickable {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(content.schemeUrl))
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(114.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = rememberAsyncImagePainter(model = content.thumbnailCover),
                    contentDescription = content.description,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // The extra drawable sits over the top-left of the 80x114 dp thumbnail, because
                // the Box aligns its children to TopStart.
                if (content.original) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_thumb_fnecomic),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content.badge?.let {
                    // time is the number of milliseconds left until the badge expires. A null
                    // expireAt gives 0, which passes the time >= 0 test, so a badge with no expiry
                    // still shows. For example, an expiry 5 seconds away gives 5000 and is shown,
                    // while one in the past gives a negative value and is hidden.
                    val time = it.expireAt?.let { d -> d.time - Date().time } ?: 0L
                    // The badge needs all three conditions: the type is exactly "event", it has
                    // not expired, and the label is not empty. Any other badge type draws nothing
                    // and adds no spacer.
                    if (it.type == "event" && time >= 0 && it.label.isNotEmpty()) {
                        Text(
                            text = content.badge!!.label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = DrasaviaTypography.of(LocalDensity.current).caption
                        )
                        Box(
                            modifier = Modifier
                                .height(4.dp)
                        )
                    }
                }

                // This is assigned inside the string builder while it composes, and the Text below
                // reads it. It stays empty until the status icon's size is known, so the first
                // frames show the name with no icon.
                var inlineContent: Map<String, InlineTextContent> = emptyMap()
                val textWithAnnotations = buildAnnotatedString {
                    // Only the three status strings shown map to a StatusType. Any other value,
                    // including null, skips the icon.
                    val statusType = when (content.status) {
                        "started" -> StatusType.started
                        "completed" -> StatusType.completed
                        "updated" -> StatusType.updated
                        else -> null
                    }
                    // size is remembered state. On the first pass its width is 0, so a bare Image
                    // is composed only to be measured. onGloballyPositioned then writes the
                    // measured size, which triggers recomposition; the placeholder is built and
                    // the measuring Image leaves the tree.
                    statusType?.drawableId?.let { drawableResource ->
                        var size by remember { mutableStateOf(IntSize.Zero) }
                        if (size.width == 0) {
                            // The icon is laid out once to learn its size for the inline placeholder
                            Image(
                                painter = painterResource(id = drawableResource),
                                contentDescription = "",
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    size = coordinates.size
                                }
                            )
                        }
                        if (size.width > 0) {
                            // Scales the icon's pixel width to a 14-unit height and adds 2, using
                            // integer division. For example, a 60x30 px icon gives 60*14/30+2 =
                            // 30, so the placeholder is 30.sp wide by 14.sp high. A 50x30 px icon
                            // gives 700/30 = 23, plus 2, which is 25.
                            val placeholderWidth = size.width * 14 / size.height + 2
                            inlineContent = mapOf(
                                "inlineImage" to InlineTextContent(
                                    Placeholder(
                                        width = placeholderWidth.sp,
                                        height = 14.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    Image(
                                        painter = painterResource(id = drawableResource),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                            )
                            // The id here must match the "inlineImage" key in the map above, or
                            // Text has no content to put in the placeholder. The single space is
                            // the alternate text kept in the string.
                            appendInlineContent("inlineImage", " ")
                        }
                    }
                    withStyle(SpanStyle(color = colorResource(id = R.color.commonLinkText), fontSize = 14.sp)) {
                        // The name goes through highlightColorSubstring with the raw keyword,
                        // wrapped in a link-colored 14sp span.
                        append(highlightColorSubstring(content.name, keyword))
                    }
                }

                Text(
                    text = textWithAnnotations,
                    modifier = Modifier.padding(0.dp),
                    color = colorResource(id = R.color.commonLinkText),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = inlineContent,
                    style = DrasaviaTypography.of(LocalDensity.current).body
                )
                Box(
                    modifier = Modifier
                        .height(6.dp)
                )

                // Search prefixes are stripped before highlighting the author line
                var authorKeyword = keyword
                // The prefixes are removed one after another in list order. "author:kim" and
                // "publisher:kim" both become "kim", and "author:publisher:x" loses both prefixes.
                // "publisher:author:x" keeps "author:", because that prefix was checked while it
                // was not yet leading.
                for (prefix in listOf("author:", "publisher:")) {
                    authorKeyword = authorKeyword.removePrefix(prefix)
                }
                // A null author string is replaced with an empty one, so the line still takes up
                // its height.
                Text(
                    text = highlightColorSubstring(content.getAuthorToCell ?: "", authorKeyword),
                    color = colorResource(id = R.color.text_secondary_default),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Box(
                    modifier = Modifier
                        .height(8.dp)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_empty),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp)
                    )
                    // getViewCount is shown as it is, beside the ic_search_empty drawable.
                    Text(
                        text = content.getViewCount,
                        color = colorResource(id = R.color.text_secondary_default),
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws the search results for keyword from the state held in searchModel. context is used for the
 * model calls, resource lookups and toasts.
 */
@Composable
fun SearchResultScreen(searchModel: SearchResultModel, context: Context, keyword: String) {
    val focusManager = LocalFocusManager.current

    // Clearing focus from the focused text field is how this screen dismisses the keyboard.
    fun hideKeyboardAndClearFocus() {
        focusManager.clearFocus()
    }

    val listState = rememberLazyListState()
    // snapshotFlow emits each time isScrollInProgress changes, so the focus is cleared every time
    // a scroll starts. listState is attached only to the paged result list, so scrolling the
    // similar list does not trigger this.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { isScrolling ->
            if (isScrolling) hideKeyboardAndClearFocus()
        }
    }

    // Keyed on keyword, so a new keyword cancels the earlier effect and requests the count again.
    // Recompositions with the same keyword do not re-request it.
    LaunchedEffect(keyword) {
        searchModel.getSearchCount(context, keyword)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.commonBackground)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The branch is picked again on every composition from whatever getState() returns at that
        // moment.
        when (val state = searchModel.getState()) {
            is SearchResultUiState.Loading -> {
                LoadingView()
            }
            is SearchErrorState -> {
                // Keyed on state, so the toast appears once per distinct error state rather than
                // on every recomposition. Errors with code 301 show no toast.
                LaunchedEffect(state) {
                    if (state.errorCode != 301)
                        context.showToast(state.message)
                }
            }

            is SearchSuccessState -> {
                // A positive total shows the count header and the paged list. Zero or less falls
                // through to the similar-count request.
                state.data.data.page.totalElements.let {
                    if (it > 0) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The plural form is chosen from the total as an Int, while the
                            // original value is the format argument. For example, a total of 1
                            // selects the "one" form where the locale has one. The resulting
                            // phrase is then inserted into discover_target_found.
                            val cntSearchMessage =
                                context.resources.getQuantityString(
                                    R.plurals.discover_search_msg_notfound_cnt,
                                    it.toInt(),
                                    it
                                )
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .padding(top = 16.dp, bottom = 8.dp),
                                text = stringResource(id = R.string.discover_target_found, cntSearchMessage),
                                color = colorResource(id = R.color.commonLinkText),
                                style = DrasaviaTypography.of(LocalDensity.current).body
                            )
                        }
                        // The paging flow from search(keyword) is turned into LazyPagingItems
                        // here. Reading data[index] in the list lets Paging load more pages as
                        // rows come into view. Null entries, which are not-yet-loaded
                        // placeholders, draw nothing.
                        val data = searchModel.search(keyword).collectAsLazyPagingItems()

                        LazyColumn(
                            state = listState,
                            content = {
                                items(data.itemCount) { index ->
                                    data[index]?.let { ContentListItem(it, keyword) }
                                }
                            }
                        )
                    } else {
                        // A zero total triggers the similar-count request once per keyword. What
                        // is drawn next depends on the state the model reports afterward.
                        LaunchedEffect(keyword) {
                            searchModel.getSimilarCount(context, keyword)
                        }
                    }
                }
            }

            is SimilarSuccessState -> {
                // Null contents count as size 0, so both null and an empty collection show the
                // empty view.
                if (state.data.data.contents?.let { data -> data.size } ?: 0 > 0) {
                    lcs(LCS.SEARCH_SIMILAR, keyword = keyword)

                    // A 1 dp threshold, converted to pixels for the current density, goes to
                    // SearchScrollConnection together with the top-bar visibility state. Both the
                    // state and the connection are remembered, so recompositions keep the same
                    // connection attached to the Scaffold through nestedScroll.
                    val scrollThresholdPx = with(LocalDensity.current) { 1.dp.toPx() }
                    val topBarVisible = remember { mutableStateOf(true) }
                    val nestedScrollConnection = remember {
                        SearchScrollConnection(scrollThresholdPx, topBarVisible)
                    }
                    val coroutineScope = rememberCoroutineScope()

                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title = {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Center
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.discover_find_similar),
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .wrapContentHeight(),
                                            textAlign = TextAlign.Center,
                                            fontSize = 20.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            color = colorResource(id = R.color.commonSubText),
                                            maxLines = 1
                                        )
                                    }
                                },
                                backgroundColor = colorResource(id = R.color.commonBackground),
                                contentColor = Color.Black,
                                elevation = 0.dp
                            )
                        },
                        modifier = Modifier.nestedScroll(nestedScrollConnection),
                        content = {
                            LazyColumn {
                                // orEmpty() turns null contents into an empty list. toList() hands
                                // items a List, whatever collection type contents has.
                                items(state.data.data.contents.orEmpty().toList()) { item ->
                                    ContentListItem(item, keyword)
                                }
                            }
                        }
                    )
                } else ContentEmptyView(modifier = Modifier.fillMaxSize())
            }

            else -> {}
        }
    }
}

/**
 * Entry point for the results screen. A blank keyword is allowed by default and is passed through
 * unchanged.
 */
@Composable
fun SearchResultView(keyword: String = "") {
    // lcs runs with LCS.SEARCH and the keyword on every composition of this function.
    lcs(LCS.SEARCH, keyword = keyword)

    val context = LocalContext.current
    // viewModel() returns the instance tied to the current ViewModel store owner, so the factory
    // is only used the first time. The same model, and its state, survives recomposition.
    val viewModel: SearchResultModel = viewModel(factory = SearchModelFactory())
    SearchResultScreen(viewModel, context, keyword)
}
