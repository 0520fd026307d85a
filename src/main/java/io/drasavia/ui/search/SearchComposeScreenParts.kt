package io.drasavia.ui.search

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import io.drasavia.R
import io.drasavia.core.AppConstants
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.search.view.SearchAutoCompleteView
import io.drasavia.ui.search.view.SearchField
import io.drasavia.ui.search.view.SearchHistoryView
import io.drasavia.ui.search.view.SearchHomeView
import io.drasavia.ui.search.view.SearchResultView
import io.drasavia.utils.database.entity.SearchHistoryData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val LocalSearchKeywordDefault: MutableState<String> = mutableStateOf("")

@Composable
internal fun searchComposeScreenTopBar(showTopBar: Boolean, keywordRef: Ref.ObjectRef<String>, context: Context) {
    if (showTopBar) {
        TopAppBar(
            title = { Text(text = keywordRef.element) },
            navigationIcon = {
                IconButton(onClick = { (context as? Activity)?.finish() }) {
                    Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                }
            },
            backgroundColor = colorResource(R.color.white)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun searchComposeScreenBody(splitKeyword: Boolean, keyword: String) {
    if (splitKeyword) {
        SearchResultView(keyword)
    } else {
        SearchMainView(keyword)
    }
}

@Composable
internal fun ConstraintLayoutScope.searchMainViewTopBar(
    ref: ConstrainedLayoutReference,
    focusManager: FocusManager,
    stateRef: Ref.ObjectRef<MutableState<Int>>,
    listener: SearchKeywordListener
): ConstrainedLayoutReference {
    Box(
        modifier = Modifier.constrainAs(ref) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    ) {
        SearchField(stateRef.element, listener)
    }
    return ref
}

@Composable
internal fun ConstraintLayoutScope.searchMainViewBody(
    stateRef: Ref.ObjectRef<MutableState<Int>>,
    topBar: ConstrainedLayoutReference,
    focusManager: FocusManager,
    listener: SearchKeywordListener
): ConstrainedLayoutReference {
    val body = createRef()
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(body) {
                top.linkTo(topBar.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        color = colorResource(R.color.divider_6)
    )
    return body
}

@Composable
internal fun ConstraintLayoutScope.searchMainViewContent(
    stateRef: Ref.ObjectRef<MutableState<Int>>,
    keywordRef: Ref.ObjectRef<MutableState<String>>,
    topBar: ConstrainedLayoutReference,
    body: ConstrainedLayoutReference
) {
    val content = createRef()
    Box(
        modifier = Modifier.constrainAs(content) {
            top.linkTo(body.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    ) {
        val listener = SearchKeywordListener(keywordRef, stateRef)
        when (stateRef.element.value) {
            AppConstants.STATE_SEARCH_HOME -> SearchHomeView(listener)
            AppConstants.STATE_SEARCH_HISTORY -> SearchHistoryView(listener)
            AppConstants.STATE_SEARCH_AUTOCOMPLETE -> SearchAutoCompleteView(listener)
            AppConstants.STATE_SEARCH_RESULT -> SearchResultView(keywordRef.element.value)
        }
    }
}

internal suspend fun searchMainViewOnSearch(keyword: String) {
    withContext(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.searchHistoryDataDao().run {
            insertOrUpdate(
                SearchHistoryData(keyword, UserPreference.userId, System.currentTimeMillis(), AppPreference.localeLanguageCode)
            )
            limitData()
        }
    }
}
