/*
 * Shows the help screen, a list of document categories that each open and close, with a contact
 * box below them. HelpListScreen logs one view event, then reads the view model's current UI state
 * and shows a loading indicator, an error toast or the category list. ExpandableList keeps an
 * open/closed map keyed by each category's display name and calls the section extension for every
 * category. That extension always adds a header and a divider, and it adds document rows only
 * while the category is open. Tapping a header flips its map entry, which recomposes the list, and
 * document rows and the inquiry button open app scheme URLs built from the store's prefix scheme.
 */
package io.drasavia.ui.main.account.setting.help

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.DocumentsData
import io.drasavia.model.HelpListModel
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.openScheme

@Composable
fun ExpandableList(sections: List<DocumentsData>) {
    // The map is seeded once from each section's isOpened flag. Because remember has no key, a
    // later sections list keeps the old entries instead of re-seeding them. Two sections with the
    // same display name share one entry.
    val expandedMap = remember { mutableStateOf(sections.map { it.displayName to it.isOpened }.toMutableStateMap()) }
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
        for (sectionData in sections) {
            // A name that is missing from the map reads as expanded because of the true fallback,
            // so a section added after the first composition starts open.
            section(
                sectionData,
                isExpanded = expandedMap.value[sectionData.displayName.toString()] ?: true,
            ) {
                // Flips the entry by writing into the snapshot state map, and that write is what
                // triggers recomposition. A missing entry counts as true, so the first tap
                // collapses it; for example, an entry of false becomes true and the section's
                // documents appear.
                expandedMap.value[sectionData.displayName.toString()] =
                    !(expandedMap.value[sectionData.displayName.toString()] ?: true)
            }
        }
        // This footer is a single item added after every section, so it stays at the bottom
        // whichever sections are open or closed.
        item {
            Spacer(
                modifier = Modifier.padding(top = 24.dp)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 16.dp)
                    .shadow(4.dp)
                    .background(colorResource(R.color.white))
            ) {
                Spacer(
                    modifier = Modifier.padding(top = 16.dp)
                )
                commonTextView(
                    text = stringResource(R.string.help_comment_guide_title),
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.black20),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleStyle
                )
                Spacer(
                    modifier = Modifier.padding(top = 8.dp)
                )
                commonTextView(
                    text = stringResource(R.string.help_comment_guide_desc),
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.black20),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyStyle
                )
                Spacer(
                    modifier = Modifier.padding(top = 16.dp)
                )
                // Opens the inquiry page by joining the store's prefix scheme with "://inquiry",
                // which gives the form "<prefix>://inquiry".
                OutlinedButton(
                    onClick = {
                        openScheme(
                            context,
                            StoreInfo.getInstance().prefixScheme + "://inquiry"
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, colorResource(R.color.black)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(R.color.white),
                    ),
                ) {
                    commonTextView(
                        text = stringResource(R.string.my_inquiry),
                        modifier = Modifier,
                        color = colorResource(R.color.black),
                        style = DrasaviaTypography2.fromDensity(LocalDensity.current).descriptionStyle
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun HelpListScreen(viewModel: HelpViewModel = viewModel()) {
    val context = LocalContext.current
    val activity = context as? Activity
    // Keyed on Unit, so the event is logged once each time the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        lcs(
            eventBasic = LCS.DOCUMENT_TOP,
            aliasTag = "help",
        )
    }
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.help_title),
                navigationIcon = navigationIcon(painterResource(R.drawable.btn_header_back)) {
                    // Back finishes the screen only when the composition's context is an Activity;
                    // with any other context the tap does nothing.
                    activity?.finish()
                },
                elevation = 1.dp,
            )
        },
        backgroundColor = Color(R.color.blue10.toColorFromRes)
    ) {
        // Reading currentUiState here subscribes the Scaffold content to it, so the branch is
        // chosen again whenever the view model replaces the state.
        when (val currentUiState = viewModel.currentUiState) {
            is UiSuccess -> {
                // Only HelpListModel data draws the list; any other success payload leaves the
                // content area empty.
                when (val data = currentUiState.data) {
                    is HelpListModel -> {
                        ExpandableList(sections = data.data.categories)
                    }
                }
            }

            is UiError -> {
                // Keyed on Unit, so the toast shows once when the error branch enters composition.
                // A new error message that arrives while the state is still an error does not show
                // a second toast.
                LaunchedEffect(Unit) {
                    showToast(currentUiState.message)
                }
            }

            is LoadingUiState -> {
                LoadingIndicator()
            }

            else -> {}
        }
    }
}

/**
 * Adds items to the enclosing LazyColumn rather than drawing anything itself. Each call adds two
 * fixed items, the header and a black divider, plus one item per document when the section is
 * expanded. A collapsed section therefore still shows its header and divider.
 */
fun LazyListScope.section(
    sectionData: DocumentsData,
    isExpanded: Boolean,
    onHeaderClick: () -> Unit,
) {
    item {
        SectionHeader(sectionData.displayName, isExpanded, onHeaderClick)
    }
    item {
        Divider(
            color = colorResource(id = R.color.black),
            thickness = 1.dp
        )
    }
    if (isExpanded) {
        val items = sectionData.documents
        // With key set to null, items are identified by their position, so a document's row and
        // its light divider stay together as one lazy item.
        items(count = items.size,
            key = null,
            contentType = { null }
        ) { index ->
            val document = items[index]
            SectionItem(text = document.title, url = document.path)
            Divider(
                color = colorResource(id = R.color.black5),
                thickness = 1.dp
            )
        }
    }
}

@Composable
fun SectionHeader(text: String, isExpanded: Boolean, onHeaderClicked: () -> Unit) {
    // The clickable modifier comes before the padding, so the 16dp vertical padding is part of the
    // area that can be tapped.
    Row(
        modifier = Modifier
            .clickable(onClick = onHeaderClicked)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all the width left over, which pushes the state icon to the
        // right edge.
        Text(
            text = text,
            color = colorResource(id = R.color.black),
            fontWeight = FontWeight.Bold,
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleStyle,
            modifier = Modifier.weight(1f)
        )
        // The open icon shows while the section is expanded and the close icon shows while it is
        // collapsed.
        if (isExpanded) {
            Icon(
                painter = painterResource(id = R.drawable.select_open),
                contentDescription = "select_open",
                tint = colorResource(id = R.color.black40),
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.select_close),
                contentDescription = "select_close",
                tint = colorResource(id = R.color.black40),
            )
        }
    }
}

@Composable
fun SectionItem(text: String, url: String) {
    val context = LocalContext.current
    // Tapping the row opens "<prefix>://document/" followed by the document's path. For example, a
    // path of "faq/1" becomes "<prefix>://document/faq/1". The help title string is passed as
    // stringToWeb.
    Text(
        text = text,
        color = colorResource(id = R.color.black),
        style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable(onClick = {
                openScheme(
                    context,
                    StoreInfo.getInstance().prefixScheme + "://document/$url",
                    stringToWeb = R.string.help_title.toStringFromRes
                )
            }),
    )
}
