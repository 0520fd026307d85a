/*
 * Shows a paged tutorial dialog picked by a popup type string. tutorialPopupModel turns the string
 * into a model, and TutorialPopupView reads that model's pages and close flag. It then lays
 * TutorialPopupPage cards in a HorizontalPager inside a Dialog. One pager state is shared by the
 * pager, the next-button scroll and the page indicator. The last-page button and the close icon
 * both set RESULT_OK on the hosting Activity and finish it, so the dialog ends by ending that
 * Activity.
 */
package io.drasavia.ui.screens.popup.tutorial

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.drasavia.R
import io.drasavia.ui.compose.TextButton
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.coroutines.launch

/**
 * Draws one tutorial card: an image on top, an optional title and description, and a full-width
 * outlined button at the bottom that calls onClick.
 */
@Composable
fun TutorialPopupPage(
    imageRes: Int,
    title: String?,
    description: String?,
    buttonText: String,
    onClick: () -> Unit,
) {
    Card {
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            // weight(1f) gives the image all the height left after the texts and the button, so
            // longer text shrinks the image instead of pushing the button out of the fixed-height
            // card.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
            )

            Spacer(modifier = Modifier.height(8.dp))

            // A null or empty title emits no Text at all, so its 4dp bottom padding disappears
            // too; a long title is cut to two lines with an ellipsis.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    style = DrasaviaTheme.typography().bodyLarge,
                    color = DrasaviaTheme.colors.gray010Light,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 4.dp)
                )
            }

            // Same rule as the title, but the description may take up to three lines before it is
            // cut.
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    style = DrasaviaTheme.typography().bodyMedium.copy(
                        lineHeight = 21.sp
                    ),
                    color = DrasaviaTheme.colors.gray010Light,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                )
            }

            TextButton(
                text = buttonText,
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
                borderColor = DrasaviaTheme.colors.outlineLight,
                contentColor = DrasaviaTheme.colors.gray010Light,
                backgroundColor = Color.Transparent,
                onClick = onClick,
            )
        }
    }
}

/**
 * Matches the exact strings only; any other value, including a different letter case, yields null
 * and the view shows nothing.
 */
fun tutorialPopupModel(popupType: String): TutorialPopupModel? = when (popupType) {
    "tutorial_home" -> TutorialPopupModels.welcomeTutorialModel
    "tutorial_content_home" -> TutorialPopupModels.freeRentalTutorialModel
    "release_note" -> TutorialPopupModels.lowQualityModeTutorialModel
    else -> null
}

@Composable
fun TutorialPopupView(
    popupType: String
) {
    // Nothing is shown when there is no tutorial for this popup type
    val model = tutorialPopupModel(popupType) ?: return
    // A null page list also shows nothing, but an empty list still opens the dialog with an empty
    // pager and, if enabled, the close icon.
    val pages = model.pages ?: return
    val pageCount = pages.size
    val enableCloseButton = model.enableCloseButton
    // The lambda supplies the page count to the pager, and the remembered state keeps the current
    // page across recompositions.
    val pagerState = rememberPagerState { pageCount }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The dismiss handler is empty, so back presses and taps outside do nothing; only the page
    // button or the close icon can end it.
    Dialog(onDismissRequest = {}) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                HorizontalPager(
                    state = pagerState,
                    pageSpacing = 16.dp,
                    modifier = Modifier
                        .width(300.dp)
                        .height(464.dp)
                ) { page ->
                    val pageData = pages.getOrNull(page) ?: return@HorizontalPager
                    // With three pages, page 2 is the last one: it gets the move-now label and
                    // finishes the Activity, while pages 0 and 1 show next.
                    val isLastPage = page == pageCount - 1
                    TutorialPopupPage(
                        imageRes = pageData.imageResId,
                        title = pageData.title,
                        description = pageData.description,
                        buttonText = stringResource(
                            if (isLastPage) R.string.common_move_now else R.string.common_next
                        ),
                        onClick = {
                            if (isLastPage) {
                                // If the composition's context is not an Activity, the cast yields
                                // null and the last-page button has no effect.
                                val activity = context as? Activity
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                }
                            } else {
                                // scrollToPage is a suspend call, so it runs in the remembered
                                // scope; it jumps to the page without animation.
                                coroutineScope.launch {
                                    // minOf keeps the target in range, for example page 1 of 3
                                    // moves to 2, and page 2 would stay on 2.
                                    pagerState.scrollToPage(
                                        minOf(pagerState.currentPage + 1, pageCount - 1)
                                    )
                                }
                            }
                        }
                    )
                }

                // Placed after the pager in the same Box, so the icon draws over the top-end
                // corner of the current page.
                if (enableCloseButton) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_popup_close),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 16.dp, end = 16.dp)
                            .size(32.dp)
                            .clickable {
                                // Returns early when the context is not an Activity, so the icon
                                // then does nothing.
                                val activity = context as? Activity ?: return@clickable
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                            }
                    )
                }
            }

            // With a single page there is nothing to switch between, so the dots are left out.
            if (pageCount > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = pageCount,
                    activeColor = Color.White,
                    inactiveColor = DrasaviaTheme.colors.whiteA40Light,
                    indicatorWidth = 8.dp,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
    }
}
