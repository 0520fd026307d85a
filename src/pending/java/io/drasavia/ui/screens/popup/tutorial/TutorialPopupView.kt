/*
 * Shows a tutorial popup as a dialog that neither a back press nor a tap outside can close.
 * TutorialPopupView maps a popup type string to one of three fixed models and hands its pages, a
 * pager state and a coroutine scope to TutorialPopupViewContent. TutorialPopupPage wraps a single
 * page's content in a rounded card with an opaque white background.
 */
package io.drasavia.ui.screens.popup.tutorial

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.ui.compose.theme.LocalDrasaviaShape

@Composable
fun TutorialPopupPage(
    imageResId: Int,
    title: String?,
    description: String?,
    buttonText: String,
    onClick: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(LocalDrasaviaShape.current.large),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFFFFFFF),
            contentColor = LocalContentColor.current
        )
    ) {
        TutorialPopupPageContent(
            imageResId = imageResId,
            title = title,
            description = description,
            buttonText = buttonText,
            onClick = onClick,
        )
    }
}

@Composable
fun TutorialPopupView(popupType: String) {
    // Any other type string returns before anything is drawn; for instance "release_note" picks
    // the low-quality-mode model.
    val model = when (popupType) {
        "tutorial_home" -> TutorialPopupModels.welcomeTutorialModel
        "tutorial_content_home" -> TutorialPopupModels.freeRentalTutorialModel
        "release_note" -> TutorialPopupModels.lowQualityModeTutorialModel
        else -> return
    }
    val pages = model.pages
    // A model whose pages are null also shows nothing.
    if (pages != null) {
        val pagesSize = pages.size
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // The page count lambda reads the size captured here, so the pager's range is fixed to
        // this model's pages.
        val pagerState = rememberPagerState(initialPage = 0) { pagesSize }

        // The dismiss callback does nothing.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            TutorialPopupViewContent(
                pagesSize = pagesSize,
                pagerState = pagerState,
                isDismissCircleBtn = model.enableCloseButton,
                pages = pages,
                context = context,
                coroutineScope = coroutineScope,
            )
        }
    }
}
