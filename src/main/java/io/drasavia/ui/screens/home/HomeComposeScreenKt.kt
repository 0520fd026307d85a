/*
 * Builds the home screen, which asks MainHomeViewModel to load and then draws a loading indicator,
 * an error toast or, on success, a pull-to-refresh list of sections. Over the list sit a top bar,
 * an optional mission button and a chain of popups. CheckHomeWatching runs that chain as a small
 * state machine kept in remembered state: tutorial, special mission, banner popup, continue
 * snackbar, then new-content snackbar. Each step either shows something and moves on in its
 * callback, or moves on at once. CalculateScrollPercentage turns the list's first visible index
 * into a 0–10 bucket for analytics, and HomeTopBarView styles the app bar from a scroll-offset
 * lambda.
 */
package io.drasavia.ui.screens.home

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.layout.WindowInfoTracker
import io.drasavia.R
import io.drasavia.analysis.ga4ScrollEvent
import io.drasavia.core.Config
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.common.compose.BannerPopup
import io.drasavia.ui.common.compose.HomeAppBar
import io.drasavia.ui.common.compose.ScrollPopup
import io.drasavia.ui.compose.ObserveLifecycleEvent
import io.drasavia.ui.screens.home.items.CheckHomeMissionButton
import io.drasavia.ui.screens.home.model.HomeErrorResult
import io.drasavia.ui.screens.home.model.HomeNotLoaded
import io.drasavia.ui.screens.home.model.HomeRewardViewModel
import io.drasavia.ui.screens.home.model.HomeSuccessResult
import io.drasavia.ui.screens.home.model.MainHomeViewModel
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.schemeParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Treats the list as scrolled fully once the first visible index reaches totalItems minus
 * visibleItems; with 13 items and 5 visible, index 4 gives 4 / 8 * 100 = 50%, which is bucket 5.
 */
@Composable
fun CalculateScrollPercentage(
    listState: LazyListState,
    totalItems: Int,
    visibleItems: Int = 5
) {
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    val lastIndex = (totalItems - 1).coerceAtLeast(0)
    // The divisor is clamped to at least 1, so lists of 5 or fewer items don't divide by zero or a
    // negative; there, index 1 already gives 100%.
    val scrollPercentage =
        firstVisibleItemIndex.toFloat() / (totalItems - visibleItems).coerceAtLeast(1) * 100

    // Clamping to 0–100 and then integer division by 10 gives 11 buckets, from 0 to 10; for
    // example, 37.5% becomes 3.
    val indexToSend = (scrollPercentage.coerceIn(0f, 100f) / 10).toInt()

    // This runs only when the bucket changes, so the same bucket is not sent again on
    // recomposition.
    LaunchedEffect(indexToSend) {
        ga4ScrollEvent(indexToSend)
    }
}

@Composable
fun CheckHomeWatching(popups: List<BannerItem>?) {
    val getActivity = LocalContext.current
    // Carries the new-content info from the continue snackbar to the CHECK_NEW_CONTENT step.
    val newData = remember { mutableStateOf<NewContentInfo?>(null) }
    // Every write to this state recomposes into the next branch of the when below, so the steps
    // run strictly in order.
    val homeScreenState = remember { mutableStateOf(HomeScreenState.CHECK_TUTORIAL) }
    val coroutineScope = rememberCoroutineScope()

    /**
     * 1. TUTORIAL 2. SPECIAL 3. BANNER 4. CONTINUE 5. NEW CONTENT
     */

    when (homeScreenState.value) {
        HomeScreenState.CHECK_TUTORIAL -> {
            // Remembered because the next lines clear the preferences this reads; a fresh read on
            // recomposition would turn false and drop the launcher before it fires.
            val showWelcomeTutorial = remember {
                AppPreference.showHomeTutorial == true && ContentPreference.visibleTutorialPopup(
                    TutorialPopupModels.welcomeTutorialModel.id
                )
            }
            if (showWelcomeTutorial) {
                // Clearing both flags before the launch keeps the welcome tutorial from showing
                // again on later visits.
                AppPreference.showHomeTutorial = null
                ContentPreference.hideTutorialNotePopup()

                // The result callback ignores the result code, so closing the tutorial in any way
                // moves on to the special-mission check.
                val launcher =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        homeScreenState.value = HomeScreenState.CHECK_SPECIAL
                    }

                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs once while this branch stays composed; the
                    // activity starts after a 1000 ms wait.
                    delay(1000)
                    launcher.launch(HomeTutorialActivity.launch(getActivity))
                }

            } else if (ContentPreference.visibleTutorialPopup(TutorialPopupModels.lowQualityModeTutorialModel.id)) {
                // Unlike the welcome tutorial, this branch does not change any preference before
                // launching.
                val launcher =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        homeScreenState.value = HomeScreenState.CHECK_SPECIAL
                    }

                LaunchedEffect(Unit) {
                    delay(1000)
                    launcher.launch(
                        TutorialActivity.launch(
                            getActivity, LowQualityModeTutorialPopupView.TAG, startAdGuide = false,
                        )
                    )
                }
            } else {
                // Running the write in a coroutine defers the state change until after this
                // composition instead of writing it mid-composition.
                coroutineScope.launch {
                    homeScreenState.value = HomeScreenState.CHECK_SPECIAL
                }
            }
        }

        HomeScreenState.CHECK_SPECIAL -> {
            // Remembered for the same reason as the tutorial check: the next line resets the value
            // it depends on.
            val showSpecialPopup = remember { ContentPreference.visibleSpecialPopup(Config.specialMissionId) }
            if (showSpecialPopup) {
                // Setting the id to 0 before launching stops the special popup from appearing
                // again on a later pass.
                Config.specialMissionId = 0

                val launcher =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        homeScreenState.value = HomeScreenState.CHECK_BANNER
                    }

                LaunchedEffect(Unit) {
                    delay(1000)
                    launcher.launch(
                        SpecialMissionActivity.launch(
                            getActivity,
                            "",
                            true
                        )
                    )
                }
            } else {
                coroutineScope.launch {
                    homeScreenState.value = HomeScreenState.CHECK_BANNER
                }
            }
        }

        HomeScreenState.CHECK_BANNER -> {
            // Only banners with area "home_popup" are candidates; when popups is null the chain
            // ends up in `?: false` and moves on.
            val list = popups?.filter { it.area == "home_popup" }

            val showPopup = list?.filter {
                it.uiType == "content" || it.uiType == "image" || it.uiType == "scroll"
            }?.let {
                // In normal mode the first banner with enableOpenPopup wins; in the debug display
                // mode any eligible banner may be picked at random.
                val bannerItem: BannerItem? = if (!AppPreference.isDebugPopupBannerDisplayMode()) {
                    it.firstOrNull { item -> item.enableOpenPopup }
                } else {
                    it.randomOrNull()
                }

                // While an SNS invite is active no banner is shown, and the lambda yields false so
                // the chain advances.
                if (bannerItem != null && !AppPreference.isStartSnsInvite()) {
                    if (bannerItem.uiType == "scroll") {
                        ScrollPopup(bannerItem) {
                            homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                        }
                    } else {
                        BannerPopup(getActivity, bannerItem) {
                            homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                        }
                    }
                    // True means a popup is on screen, so advancing waits for its dismiss callback
                    // rather than happening below.
                    true
                } else false
            } ?: false

            if (!showPopup) {
                coroutineScope.launch {
                    homeScreenState.value = HomeScreenState.CHECK_CONTINUE
                }
            }
        }

        HomeScreenState.CHECK_CONTINUE -> {
            // When schemeParser returns null, the chain stops at NONE and neither snackbar is
            // shown.
            val uri = Uri.parse(ContentPreference.continueScheme)
            val params = uri.schemeParser("{contentType}/{contentId}/chapter/{chapterId}")
            if (params == null) {
                homeScreenState.value = HomeScreenState.NONE
            } else {
                // The new content is stored before the state switch so the next branch can read it
                // on its first composition.
                HomeContinueSnackbar(params, getActivity) { newContent ->
                    newData.value = newContent
                    homeScreenState.value = HomeScreenState.CHECK_NEW_CONTENT
                }
            }
        }

        HomeScreenState.CHECK_NEW_CONTENT -> {
            // Once newData is null, this branch composes nothing, which removes the snackbar host.
            newData.value?.let { newContent ->
                val snackBarHostState = remember {
                    SnackbarHostState()
                }

                Box(modifier = Modifier.fillMaxSize()) {

                    SnackbarHost(
                        modifier = Modifier.align(alignment = Alignment.BottomCenter),
                        hostState = snackBarHostState,
                    ) {
                        // The host ignores the snackbar data and draws CustomSnack, so the empty
                        // message passed to showSnackbar below is never shown.
                        CustomSnack(getActivity, newContent, lastEpisodeNo = newContent.item.latestEpisodeNo) {
                            newData.value = null
                        }
                    }

                    // showSnackbar suspends until the snackbar is dismissed or times out, and
                    // newData is cleared after that; keying on newContent restarts this for a
                    // different item.
                    LaunchedEffect(newContent) {
                        snackBarHostState.showSnackbar("")
                        newData.value = null
                    }
                }
            }
        }

        // CLEAR and any other state, such as NONE, leave the chain with nothing on screen.
        HomeScreenState.CLEAR -> {
        }

        else -> {
        }
    }
}


@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun HomeComposeScreen(
    mainHomeViewModel: MainHomeViewModel = viewModel(),
    homeRewardViewModel: HomeRewardViewModel = viewModel()
) {
    val context = LocalContext.current
    // Remembered so one tracker is reused across recompositions of this screen.
    val windowInfoTracker = remember { WindowInfoTracker.getOrCreate(context) }

    val coroutineScope = rememberCoroutineScope()
    // windowLayoutInfo is collected only when the context is an Activity; for any other context no
    // layout updates reach the view model.
    if (context is Activity) {
        DisposableEffect(windowInfoTracker) {
            // Sends each fold or layout change to the view model; cancelling the job in onDispose
            // stops the collection when the screen leaves composition.
            val job = coroutineScope.launch {
                windowInfoTracker.windowLayoutInfo(context)
                    .collect { newLayoutInfo ->
                        mainHomeViewModel.updateWindowLayoutInfo(newLayoutInfo)
                    }
            }
            onDispose {
                job.cancel()
            }
        }
    }

    // Lifecycle
    ObserveLifecycleEvent {
        // Runs load from the lifecycle observer in addition to the one-time load below.
        mainHomeViewModel.load()
    }

    LaunchedEffect(Unit) {
        mainHomeViewModel.load()
    }

    when (val ui = mainHomeViewModel.state.value) {
        is HomeNotLoaded -> {
            LoadingIndicator()
        }

        is HomeErrorResult -> {
            // Keyed on the error object, so a given error shows its toast once and not on every
            // recomposition.
            LaunchedEffect(ui) {
                context.showToast(ui.message)
            }
        }

        is HomeSuccessResult -> {

            val newData = remember { mutableStateOf(ui) }
            val listState = rememberLazyListState()

            // A width of at least 600 dp is treated as tablet layout, which also switches the top
            // bar's look and turns on 48 dp of top padding.
            val isThemeChangeNeeded = LocalConfiguration.current.screenWidthDp >= 600
            val topPadding = if (isThemeChangeNeeded) 48.dp else 0.dp

            val isRefreshing = remember { mutableStateOf(false) }
            // Pulling down calls load again, and the indicator follows isRefreshing.
            val pullRefreshState = rememberPullRefreshState(isRefreshing.value, { mainHomeViewModel.load() })
            Box(
                modifier = Modifier
                    .padding(0.dp)
                    .semantics { testTagsAsResourceId = true }
                    .pullRefresh(pullRefreshState)
                    .fillMaxSize()
                    .background(
                        colorResource(
                            id = R.color.BASIC_HB01_FFFFFF
                        )
                    ),
                contentAlignment = Alignment.TopStart) {

                // Three fixed rows come on top of the sections.
                CalculateScrollPercentage(
                    listState,
                    (newData.value.data.data.sections?.size ?: 0) + 3
                )

                // Padding and content padding always add up to 48 dp: a phone uses 0 + 48 and a
                // tablet uses 48 + 0, so the first section clears the bar either way.
                LazyColumn(
                    modifier = Modifier.padding(top = topPadding),
                    state = listState,
                    contentPadding = PaddingValues(top = 48.dp - topPadding),
                ) {
                    newData.value.data.data.sections?.let { sections ->
                        itemsIndexed(sections) { index, section ->
                            SectionView(context, section, index)
                        }
                    }
                }

                // The offset is reported only while the first item is at the top; after that
                // Int.MAX_VALUE is sent, so the bar counts as scrolled past any threshold.
                HomeTopBarView(isThemeChangeNeeded) {
                    if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset else Int.MAX_VALUE
                }

                // The mission button is shown only when there is no continue scheme and daily
                // bonus or daily mission is enabled; the view model and list are passed as
                // lambdas.
                if (ContentPreference.continueScheme.isEmpty() && (Config.enableDailyBonus || Config.enableDailyMission)) {
                    CheckHomeMissionButton({
                        listState
                    }) {
                        homeRewardViewModel
                    }
                }

                // Placed inside the same Box, so its popups and snackbars draw over the list.
                CheckHomeWatching(newData.value.data.data.popups)


                // Drawn last, so it sits on top of everything, and it is pushed down by the tablet
                // padding so the bar does not hide it.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = topPadding),
                )
            }

        }

        else -> {
        }
    }
}

@Composable
fun HomeTopBarView(isThemeChange: Boolean = false, scrollState: () -> Int) {
    // Turns 180 dp into pixels for the current density; at density 2 the threshold is 360 px.
    val threshold = with(LocalDensity.current) {
        180.dp.roundToPx()
    }.toFloat()
    val scrolled = remember {
        // derivedStateOf re-reads the lambda's scroll state but only notifies readers when the
        // boolean flips, so the bar does not recompose on every pixel of scroll.
        derivedStateOf {
            scrollState() > threshold
        }
    }

    // On tablets the bar always uses the changed look, while the second lambda below still reports
    // the real scroll state.
    val isChange = if (isThemeChange) true else scrolled.value

    HomeAppBar(
        { isChange },
        { scrolled.value },
        isTablet = isThemeChange
    )
}
