/*
 * Composable screens for a coming-soon viewer. ComingImageApp gets a ComingViewModel keyed by
 * content type and id and hands its imageUiState to ViewerScreen, which shows a spinner while
 * loading, ResultScreen on success, and a dialog or toast followed by finishing the activity on
 * error. ResultScreen builds its own Coil ImageLoader and a second view model for
 * push-notification state. It then lays out a LazyColumn with a header, a push button and, when a
 * trial exists, trial images and a comment panel. It also prefetches trial images after a delay
 * and reports one scroll event through nclick, and image rows take their height from the item's
 * own dimensions scaled to the screen's shorter side.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.initNull
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ImageItem
import io.drasavia.network.base.ERROR
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.BaseComingViewModel.ComingUiState
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.compose.showExBottomSheet
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.utils.compose.EncryptedCacheInterceptor
import io.drasavia.utils.openScheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import logging.LogConfig

@Composable
fun ComingImageApp(
    fragmentManager: FragmentManager,
    contentType: String,
    contentId: Int
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.appGlobal)
    ) {
        // The factory's arguments only matter when the view model is first created in the current
        // ViewModelStoreOwner; later compositions reuse that instance even if contentType or
        // contentId differ.
        val comingViewModel: ComingViewModel = viewModel(
            factory = ComingViewModelFactory(contentType, contentId)
        )

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so the disposal runs when the owner changes or this
        // composable leaves composition.
        DisposableEffect(lifecycleOwner) {
            onDispose {
                // Timers are cancelled only once the owner is already DESTROYED; a disposal while
                // the owner is still alive leaves them running.
                if (lifecycleOwner.lifecycle.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    comingViewModel.cancelTimers()
                }
            }
        }

        ViewerScreen(
            imageUiState = comingViewModel.imageUiState,
            fragmentManager = fragmentManager,
            contentType = contentType,
            contentId = contentId
        )
    }
}

@Composable
fun ViewerScreen(
    imageUiState: ComingUiState,
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    contentType: String,
    contentId: Int
) {
    val context = LocalContext.current
    // Assumes the hosting context is an Activity; every finish() call on the error paths below
    // goes through this reference.
    val activity = LocalContext.current as Activity

    trace("### ComingImageApp ViewerScreen")
    // Only Loading, Success and Error draw or act here; Preparing and any unlisted state compose
    // nothing.
    when (imageUiState) {
        is ComingUiState.Loading -> LoadingScreen(modifier = modifier)

        is ComingUiState.Success -> ResultScreen(
            imageData = ((imageUiState as ComingUiState.Success).data as ComingSoonViewerModel),
            modifier = modifier,
            fragmentManager = fragmentManager
        )

        is ComingUiState.Error -> {
            // Keyed on the error state, so the dialog or toast fires once per distinct error
            // rather than on every recomposition.
            LaunchedEffect(imageUiState) {
            // For error code 301 the dialog's confirm button opens a deep link built from the
            // store prefix, content type and id, for example "<prefix>://comic/12" for type
            // "comic" and id 12, and then closes this screen.
            if (imageUiState.errorCode == 301) {
                CGDialog(context, false).set(
                    msg = imageUiState.message,
                    positiveText = R.string.confirm.toStringFromRes,
                    positive = {
                        context.openScheme(
                            "${StoreInfo.instance.prefixScheme}://${contentType}/${contentId}"
                        )
                        activity.finish()
                    },
                ).show()
            } else if (imageUiState.errorCode == ERROR.ACTIVITY_FINISH.code) {
                // This dialog offers no way forward; confirming only finishes the activity.
                CGDialog(context, false).set(
                    msg = imageUiState.message,
                    positiveText = R.string.confirm.toStringFromRes,
                    positive = {
                        activity.finish()
                    },
                ).show()
            } else {
                // For any other code the user sees the message briefly and the activity finishes
                // about 1000 ms later through the delayed extension.
                context.showToast(imageUiState.message)
                1000L.delayed { activity.finish() }
            }
            }
        }

        is ComingUiState.Preparing -> {
        }

        is ComingUiState.PushOffSuccess -> {
            throw NotImplementedError()
        }

        is ComingUiState.PushOnSuccess -> {
            throw NotImplementedError()
        }

        else -> {
        }
    }
}

/**
 * Top bar with a bell icon on the left that closes the screen and, right-aligned, a sentence
 * showing the remaining time before publication with the time itself highlighted.
 */
@Composable
fun ComingSoonViewerBar(imageData: ComingSoonViewerModel) {
    val activity = LocalContext.current as Activity

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(id = R.color.appGlobal)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_coming_soon_bell),
            contentDescription = null,
            modifier = Modifier
                .clickable { activity?.finish() }
                .padding(start = 20.dp, end = 20.dp),
            tint = colorResource(id = R.color.text_primary_default)
        )
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(end = 20.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The remaining time is formatted into the string resource here and computed again
                // on the next line, so the highlight span can be located by searching for the same
                // text.
                val text = stringResource(
                    id = R.string.coming_soon_remaining,
                    imageData.data.comingSoon.publicationRemainedTime(LocalContext.current)
                )
                val remainedTime = imageData.data.comingSoon.publicationRemainedTime(LocalContext.current)
                // Example: for the text "Opens in 3 days" and the time "3 days", startIndex is 9
                // and the span covers indices 9 to 15 in the comment_point color.
                val startIndex = text.indexOf(remainedTime)
                Text(
                    text = buildAnnotatedString {
                        append(text)
                        addStyle(
                            SpanStyle(color = colorResource(id = R.color.comment_point)),
                            startIndex,
                            remainedTime.length + startIndex
                        )
                    },
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(end = 2.dp),
                    color = colorResource(id = R.color.text_primary_default),
                    style = DrasaviaTypography2.of(LocalDensity.current).body1
                )
            }
        }
    }
}

/**
 * Thin wrapper over Text whose defaults are read from the composition (colorResource, typography
 * for the current density); textSize stays Unspecified unless given, so the style's font size
 * applies.
 */
@Composable
fun commonTextView(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    color: Color = colorResource(id = R.color.text_primary_default),
    style: TextStyle = DrasaviaTypography2.of(LocalDensity.current).body1,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textSize: TextUnit = TextUnit.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}

/**
 * Header block: a theme-colored band with the key visual, then title, author, description and
 * genre line, each indented 20 dp.
 */
@Composable
fun MainContentView(imageData: ComingSoonViewerModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 16.dp)
    ) {
        // The band fills the width and takes its background from the content's theme color even
        // when no key visual is present.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(imageData.data.comingSoon.content.themeColorValue)),
            contentAlignment = Alignment.Center
        ) {
            val keyVisual = imageData.data.comingSoon.content.keyVisual
            // Without a key visual the band is left empty, so its height comes only from its
            // content.
            if (keyVisual != null) {
                AsyncImage(
                    model = keyVisual.url,
                    contentDescription = null,
                    modifier = Modifier
                        .width(267.dp)
                        .height(200.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        commonTextView(
            text = imageData.data.comingSoon.content.name,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            fontWeight = FontWeight.Bold,
            style = DrasaviaTypography2.of(LocalDensity.current).title
        )
        commonTextView(
            text = imageData.data.comingSoon.content.fullAuthor,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = 20.dp, top = 8.dp, end = 20.dp),
            color = colorResource(id = R.color.text_secondary_default),
            style = DrasaviaTypography2.of(LocalDensity.current).caption
        )
        // A null description becomes an empty string, so the text row is still laid out with its
        // top padding.
        commonTextView(
            text = imageData.data.comingSoon.content.description.orEmpty(),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp),
            style = DrasaviaTypography2.of(LocalDensity.current).body2
        )
        // The genre line is the localized label, one space, then genreAll.
        commonTextView(
            text = "${stringResource(id = R.string.coming_soon_genre_label)} ${imageData.data.comingSoon.content.genreAll}",
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp),
            color = colorResource(id = R.color.text_secondary_default),
            style = DrasaviaTypography2.of(LocalDensity.current).caption
        )
    }
}

/**
 * Shows a toast once for each distinct message while this composable stays in composition;
 * recomposing with the same message does not repeat it.
 */
@Composable
fun PushResultScreen(message: String) {
    val context = LocalContext.current
    LaunchedEffect(message) {
        context.showToast(message)
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ResultScreen(
    imageData: ComingSoonViewerModel,
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager
) {
    val context = LocalContext.current
    val activity = LocalContext.current as Activity

    // The loader skips the memory cache, keeps the disk cache, routes requests through
    // EncryptedCacheInterceptor and ignores server cache headers. As a result, what is written to
    // disk is reused by later requests made through this loader.
    val imageLoader = ImageLoader.Builder(context)
        .memoryCachePolicy(CachePolicy.DISABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .logger(LogConfig())
        .components {
            add(EncryptedCacheInterceptor(context))
        }
        .networkObserverEnabled(false)
        .respectCacheHeaders(false)
        .build()

    // Keyed on Unit, this runs once per entry into composition and is cancelled if the screen
    // leaves before the delay ends.
    LaunchedEffect(Unit) {
        // After a minute, enqueue the trial images so they are fetched ahead of scrolling
        delay(60_000L)
        val requestList = ArrayList<Disposable>()
        // The prefetch requests go through the same loader as the trial image rows, so with disk
        // caching on, the rows can be served from what was fetched here; a null image list
        // enqueues nothing.
        imageData.data.comingSoon.content.images?.forEachIndexed { _, image ->
            val request = ImageRequest.Builder(context)
                .data(image.imgUrl)
                .listener(object : ImageRequest.Listener {})
                .build()
            requestList.add(imageLoader.enqueue(request))
        }
    }

    // Seeded once from the loaded model and, with no remember key, not reset by later data; the
    // push success branches below flip it so the button reflects the latest toggle.
    var observerNotification by remember { mutableStateOf(imageData.data.comingSoon.notification) }

    // A separate view model for subscribe or unsubscribe requests, keyed by the type and id taken
    // from the loaded content rather than from the screen arguments.
    val pushViewModel: ComingPushViewModel = viewModel(
        factory = ComingPushViewModelFactory(imageData.data.comingSoon.content.type, imageData.data.comingSoon.content.id)
    )
    // The push state only adds overlays or side effects; the content column below is composed in
    // every branch.
    when (val uiState = pushViewModel.pushUiState) {
        is ComingUiState.Loading -> {
            LoadingScreen(modifier = modifier)
        }

        is ComingUiState.Success -> {
        }

        is ComingUiState.Error -> {
            // The same 301 handling as ViewerScreen, but the deep link uses the loaded content's
            // type and id; other push errors only show a toast and keep the screen open.
            if (uiState.errorCode == 301) {
                CGDialog(context, false).set(
                    msg = uiState.message,
                    positiveText = R.string.confirm.toStringFromRes,
                    positive = {
                        context.openScheme(
                            "${StoreInfo.instance.prefixScheme}://${imageData.data.comingSoon.content.type}/${imageData.data.comingSoon.content.id}"
                        )
                        activity?.finish()
                    },
                ).show()
            } else {
                context.showToast(uiState.message)
            }
        }

        is ComingUiState.Preparing -> {
        }

        is ComingUiState.PushOffSuccess -> {
            // Keyed on the state object, so the local flag is updated once per push result, and
            // the toast then confirms the change.
            LaunchedEffect(uiState) { observerNotification = false }
            PushResultScreen(stringResource(id = R.string.comingsoon_push_success))
        }

        is ComingUiState.PushOnSuccess -> {
            LaunchedEffect(uiState) { observerNotification = true }
            PushResultScreen(stringResource(id = R.string.comingsoon_push))
        }

        else -> {
        }
    }

    // Captured by the snapshotFlow lambda below; once set, the flow's condition becomes false, so
    // the scroll event is not reported again from that collection.
    var isSubmittedGa4Event = false

    val listState = rememberLazyListState()

    // The tiled pattern bitmap is wrapped in a repeating shader brush, remembered per bitmap, and
    // drawn behind each trial image row.
    val mColor = ImageBitmap.imageResource(R.mipmap.coming_bg_pattern)
    val imageBrush = remember(mColor) {
        ShaderBrush(ImageShader(mColor, TileMode.Repeated, TileMode.Repeated))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.appGlobal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ComingSoonViewerBar(imageData)

        // Item order: header, push button, then, only when a trial exists, tab row, one row per
        // trial image, and the comment panel.
        LazyColumn(state = listState) {
            item {
                MainContentView(imageData)
            }
            item {
                PushNotificationButton(
                    pushViewModel = pushViewModel,
                    notification = observerNotification
                )
            }
            // Without a trial the list holds just the header and the push button, and no image
            // rows or comment panel are composed.
            if (imageData.data.comingSoon.hasTrial) {
                item {
                    TabScreen()
                }

                imageData.data.comingSoon.content.images?.let { imageList ->
                    items(imageList) { image ->
                        ContentViewerCoil(
                            item = image,
                            imageLoader = imageLoader,
                            imageBrush = imageBrush
                        )
                    }
                }

                item {
                    BottomCommentParts(imageData, fragmentManager)
                }
            }
        }
    }

    // Reading the scroll values here makes the derived state follow every scroll change
    val lastIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
            listState.layoutInfo.visibleItemsInfo.size
            listState.layoutInfo.totalItemsCount
            listState
        }
    }
    // The flow's condition holds only when nothing has been reported yet, some items are visible
    // and the list is off the very top. Example: index 0 with offset 0 gives false; scrolling 30
    // px gives 0 + 30, which is true.
    LaunchedEffect(lastIndex) {
        snapshotFlow {
            !isSubmittedGa4Event &&
                listState.layoutInfo.visibleItemsInfo.size != 0 &&
                listState.firstVisibleItemIndex + listState.firstVisibleItemScrollOffset != 0
        }.distinctUntilChanged().filter { it }.collect {
            // Reports the scroll event with the content id and the trial chapter id.
            nclick(
                NClick.CHAPTER_END_SCROLL,
                imageData.data.comingSoon.content.id,
                imageData.data.comingSoon.trialChapterId
            )
            isSubmittedGa4Event = true
        }
    }
}

/**
 * Comment panel at the bottom of the trial: a rounded card whose colors follow the system dark
 * theme and whose badge, text and button depend on commentEnabled.
 */
@Composable
fun BottomCommentParts(imageData: ComingSoonViewerModel, fragmentManager: FragmentManager) {
    val context = LocalContext.current
    val publicationRemained = imageData.data.comingSoon.publicationRemained.initNull(0L)
    val commentEnabled = imageData.data.comingSoon.commentEnabled

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = if (isSystemInDarkTheme()) R.color.surface_darker else R.color.surface_dark))
            .padding(horizontal = 20.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(id = if (isSystemInDarkTheme()) R.color.surface_dark else R.color.white_fixed))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(80.dp)
                        .padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BottomCommentPartsImage(commentEnabled)
                    BottomCommentPartsText(commentEnabled)
                }
                // When comments are disabled, only the icon and the disabled message are shown,
                // with no button.
                if (commentEnabled) {
                    OutlinedButton(
                        onClick = {
                            nclick(
                                NClick.CHAPTER_COMMENT,
                                imageData.data.comingSoon.content.id,
                                imageData.data.comingSoon.trialChapterId,
                                contentType = "comic"
                            )
                            BaseActivity.topActivity?.let { topActivity ->
                                showExBottomSheet(topActivity) {
                                    ComingCommentScreen(
                                        imageData = imageData,
                                        fragmentManager = fragmentManager
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                            .height(48.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.comment_point)),
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.comment_point))
                    ) {
                        Text(text = stringResource(id = R.string.comment))
                    }
                }
            }
        }
    }
}

/**
 * With comments enabled, the prompt is shown with its point phrase in the comment_point color;
 * when disabled, the whole disabled message is shown in the primary text color.
 */
@Composable
fun BottomCommentPartsText(commentEnabled: Boolean = true) {
    val text = stringResource(id = R.string.comment_prompt)
    val pointText = stringResource(id = R.string.comment_prompt_point)
    // Example: if the prompt is "Leave your thoughts here" and the point text is "thoughts",
    // startIndex is 11 and the colored span covers indices 11 to 19.
    val startIndex = text.indexOf(pointText)
    val annotatedText = if (commentEnabled) {
        buildAnnotatedString {
            append(text)
            addStyle(
                SpanStyle(color = colorResource(id = R.color.comment_point)),
                startIndex,
                pointText.length + startIndex
            )
        }
    } else {
        buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(id = R.color.text_primary_default))) {
                append(stringResource(id = R.string.comment_disabled))
            }
        }
    }
    Text(
        text = annotatedText,
        color = colorResource(id = R.color.text_primary_default),
        fontWeight = FontWeight.Bold,
        style = DrasaviaTypography2.of(LocalDensity.current).body2
    )
}

/**
 * The enabled state uses a badge that matches the system dark or light theme, and the disabled
 * state uses a single comment icon.
 */
@Composable
fun BottomCommentPartsImage(commentEnabled: Boolean = true) {
    val painter = if (commentEnabled) {
        painterResource(id = if (isSystemInDarkTheme()) R.drawable.coming_soon_badge_dark else R.drawable.coming_soon_badge_light)
    } else {
        painterResource(id = R.drawable.ic_coming_soon_comment)
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.padding(end = 4.dp)
    )
}

/**
 * Centers a progress spinner in the loading color.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.loading))
    }
}

/**
 * Fills the space given by the modifier and centers a generic load-error message.
 */
@Composable
fun ErrorScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(id = R.string.common_load_error))
    }
}

/**
 * One trial image row sized to the screen's shorter side, keeping the item's own proportions.
 */
@Composable
fun ContentViewerCoil(
    item: ImageItem,
    onlyDisk: Boolean = false,
    imageLoader: ImageLoader,
    imageBrush: ShaderBrush? = null
) {
    var height = item.height
    var width = item.width
    runCatching {
        width = getScreenWidthForPortraitLandscape(LocalContext.current)
        // Example: an item of 800 by 1200 on a screen whose shorter side is 1080 gives a height of
        // 1200 * 1080 / 800 = 1620, so the aspect ratio is 1080 / 1620, the same as 800 / 1200.
        height = item.height * width / item.width
    }.fold(
        onSuccess = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imgUrl)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = if (imageBrush != null) {
                    // fillMaxWidth with aspectRatio makes the row's height follow the actual
                    // width, and FillBounds stretches the bitmap to exactly that box, with the
                    // pattern brush showing until it loads.
                    Modifier
                        .fillMaxWidth()
                        .background(imageBrush)
                        .aspectRatio(width.toFloat() / height)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(width.toFloat() / height)
                },
                contentScale = ContentScale.FillBounds
            )
        },
        onFailure = { it.printStackTrace() }
    )
}

/**
 * Same sizing and rendering as ContentViewerCoil, but for a banner image read from its url field.
 */
@Composable
fun ContentViewerPopupScrollCoil(
    item: BannerItem.Image,
    imageLoader: ImageLoader,
    imageBrush: ShaderBrush? = null
) {
    var height = item.height
    var width = item.width
    runCatching {
        width = getScreenWidthForPortraitLandscape(LocalContext.current)
        height = item.height * width / item.width
    }.fold(
        onSuccess = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.url)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = if (imageBrush != null) {
                    Modifier
                        .fillMaxWidth()
                        .background(imageBrush)
                        .aspectRatio(width.toFloat() / height)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(width.toFloat() / height)
                },
                contentScale = ContentScale.FillBounds
            )
        },
        onFailure = { it.printStackTrace() }
    )
}

// The shorter side of the screen, so the width matches portrait in either orientation
private fun getScreenWidthForPortraitLandscape(context: Context): Int {
    // Example: 1080 by 2400 in portrait and 2400 by 1080 in landscape both yield 1080; when the
    // two sides are equal, the height is returned, which has the same value.
    return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
        context.resources.displayMetrics.widthPixels
    } else {
        context.resources.displayMetrics.heightPixels
    }
}

/**
 * The substring is compiled as a regular expression, so characters such as "." match any
 * character. The result lists the index range of each non-overlapping match in order; for example,
 * "ab" in "abcab" gives 0..1 and 3..4.
 */
fun getSubstrings(substring: String, text: String): List<IntRange> {
    return Regex(substring).findAll(text).map { it.range }.toList()
}
