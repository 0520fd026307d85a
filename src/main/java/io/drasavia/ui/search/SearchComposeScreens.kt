/*
 * Builds the search screen in Compose: a Scaffold whose title comes from the keyword, and a main
 * view that keeps the keyword and a screen-state integer in remembered state. Both values are
 * wrapped in Ref holders and shared by the top bar, body and content helpers and by a
 * SearchKeywordListener, so a change made by any one of them reaches the others. The keyword state
 * is also provided through LocalSearchKeyword to every composable below the main view.
 */
package io.drasavia.ui.search

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import io.drasavia.R
import io.drasavia.core.AppConstants
import kotlin.jvm.internal.Ref

/**
 * Inside SearchMainView this resolves to the keyword state it remembers; outside any provider it
 * falls back to LocalSearchKeywordDefault.
 */
val LocalSearchKeyword = compositionLocalOf<MutableState<String>> { LocalSearchKeywordDefault }

@ExperimentalFoundationApi
@Composable
fun SearchComposeScreen(
    splitKeyword: Boolean = false,
    keyword: String = "",
    showTopBar: Boolean = false
) {

    val context = LocalContext.current
    val keywordRef = Ref.ObjectRef<String>()
    // The title starts as the search hint and is replaced only by the split below.
    keywordRef.element = stringResource(R.string.search_hint)

    // The title is the part of the keyword after its last ':'
    if (splitKeyword && keyword.split(":").last().isNotEmpty()) {
        // For example, "scheme:drama" gives "drama", while "scheme:" ends in an empty part, so the
        // hint stays.
        keywordRef.element = keyword.split(":").last()
    }

    Scaffold(
        topBar = { searchComposeScreenTopBar(showTopBar, keywordRef, context) },
        content = { searchComposeScreenBody(splitKeyword, keyword) }
    )

}

@ExperimentalFoundationApi
@Composable
fun SearchMainView(
    keyword: String
) {

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // A new Ref is built on each recomposition, but its element is the same remembered state, so
    // the keyword survives recomposition.
    val keywordRef = Ref.ObjectRef<MutableState<String>>()
        .apply { element = remember { mutableStateOf(keyword) } }

    val stateRef = Ref.ObjectRef<MutableState<Int>>()
        .apply {
            element = remember {
                // The initial state is chosen only on first composition, because remember has no
                // key and later keyword arguments do not reset it: "abc" starts at the result
                // state and "" starts at home.
                when {
                    keyword.isNotEmpty() -> {
                        mutableStateOf(AppConstants.STATE_SEARCH_RESULT)
                    }
                    else -> {
                        mutableStateOf(AppConstants.STATE_SEARCH_HOME)
                    }
                }
            }
        }

    // Below API 28 the history state falls back to the search home
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // This runs on every recomposition, so a history state that the listener sets is turned
        // back into home here on those API levels.
        when (stateRef.element.value) {
            AppConstants.STATE_SEARCH_HISTORY -> {
                stateRef.element.value = AppConstants.STATE_SEARCH_HOME
            }
        }
    }

    // The listener shares the same Ref objects as the helpers, so its state writes go into the
    // remembered states that this view reads.
    val listener = SearchKeywordListener(keywordRef, stateRef)

    CompositionLocalProvider(
        LocalSearchKeyword provides keywordRef.element
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // The top bar is built first because its result is passed to the body and the content,
            // which are laid out against it.
            val topBar = searchMainViewTopBar(
                createRef(),
                focusManager,
                stateRef,
                listener
            )

            val body = searchMainViewBody(
                stateRef,
                topBar,
                focusManager,
                listener
            )

            searchMainViewContent(stateRef, keywordRef, topBar, body)
        }
    }

}
