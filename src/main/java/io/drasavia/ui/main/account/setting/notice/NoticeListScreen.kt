/*
 * Shows the notice list screen: on first composition it calls lcs on LCS.DOCUMENT_TOP with
 * subAction "notice" and asks the view model to load notices, then draws whatever
 * model.currentUiState holds, which is a loading indicator, the notice list, or a toast on error.
 * NoticeLazyColumn takes the loaded NoticeListModel and draws each document as a tappable row with
 * its title, formatted publish date and an optional new icon. Tapping a row opens a document
 * scheme built from the store's scheme prefix. The back icon finishes the hosting activity.
 */
package io.drasavia.ui.main.account.setting.notice

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.NoticeListModel
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.openScheme

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NoticeListScreen(
    model: NoticeViewModel = viewModel(),
) {
    // This is a safe cast, so when the context is not an Activity this is null and the back button
    // does nothing.
    val activity = LocalContext.current as? Activity

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        LCS.DOCUMENT_TOP.lcs(subAction = "notice")
    }

    // This is keyed on the view model, so recomposing with the same instance does not reload, but
    // a new instance does.
    LaunchedEffect(key1 = model) {
        model.getNoticeList()
    }

    // The color is resolved through the resource extension rather than colorResource, so it does
    // not follow configuration changes during composition.
    val backgroundColor = Color(R.color.bgMain.toColorFromRes)

    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.titleNotice),
                navigationIcon = navigationIcon(
                    painter = painterResource(id = R.drawable.ico_back)
                ) {
                    activity?.finish()
                },
                elevation = 1.dp
            )
        },
        content = {
            when (val currentUiState = model.currentUiState) {
                is LoadingUiState -> LoadingIndicator()

                is UiSuccess -> {
                    (currentUiState.data as? NoticeListModel)?.let {
                        // Success data of any type other than NoticeListModel draws nothing.
                        NoticeLazyColumn(it)
                    }
                }

                is UiError -> {
                    // The Unit key shows the toast once while the error branch stays composed. A
                    // later UiError with a different message does not restart it unless the branch
                    // first leaves composition.
                    LaunchedEffect(Unit) {
                        showToast(currentUiState.message)
                    }
                }
            }
        },
        backgroundColor = backgroundColor
    )
}

@Composable
fun NoticeLazyColumn(data: NoticeListModel) {
    rememberLazyListState()
    val currentContext = LocalContext.current
    // These are the documents of the nested payload, drawn in the order they arrive.
    val documents = data.data.documents

    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
    ) {
        // Only the first item gets an extra 24dp above it. Every item then adds its own 16dp
        // before the title, so the first title sits 40dp from the top.
        itemsIndexed(documents) { index, it ->
            if (index == 0) {
                Spacer(modifier = Modifier.height(24.dp))
            }

            Column(
                modifier = Modifier.clickable {
                    // Rows whose path is null still accept clicks but open nothing.
                    if (it.path != null) {
                        openScheme(currentContext, "${StoreInfo.instance.prefixScheme}://document/${it.path}", R.string.titleNotice.toStringFromRes)
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                commonTextView(
                    text = it.title,
                    modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                    color = colorResource(id = R.color.textMain),
                    style = TextStyle(fontSize = DrasaviaTypography2.typography.s(LocalDensity.current).titleSize)
                )
                Spacer(modifier = Modifier.height(12.dp))

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    commonTextView(
                        text = it.publishedAt.formatDate(AppPreference.localeCode),
                        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                        color = colorResource(id = R.color.textSub),
                        style = TextStyle(fontSize = DrasaviaTypography2.typography.s(LocalDensity.current).dateSize)
                    )
                    // This 8dp gap stays even when the new icon is hidden.
                    Spacer(modifier = Modifier.width(8.dp))
                    if (it.isDisplayNewIcon)
                        Image(painter = painterResource(id = R.drawable.ico_new), contentDescription = "New Icon")
                }
                Spacer(modifier = Modifier.height(16.dp))

                // Every item, the last included, ends with this 1dp divider.
                Divider(color = colorResource(id = R.color.descContent), thickness = 1.dp)
            }
        }
    }
}
