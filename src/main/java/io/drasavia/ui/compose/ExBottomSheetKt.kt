/*
 * Shows a modal bottom sheet over an Activity's existing content. addContentToView builds a
 * ComposeView, adds it to the activity's content container and hosts BottomSheetWrapper in it.
 * BottomSheetWrapper opens the sheet on its first composition and, once the sheet is Hidden again,
 * removes that ComposeView from its parent. BottomSheetUIWrapper draws the sheet surface: rounded
 * top corners, a background colour, and the caller's content below a centred handle bar.
 */
package io.drasavia.ui.compose

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes

import kotlinx.coroutines.CoroutineScope

@OptIn(
    ExperimentalMaterialApi::class
)
fun Activity.addContentToView(
    content: @Composable ColumnScope.() -> Unit
) {
    // android.R.id.content is the container holding the activity's layout; the cast to ViewGroup
    // lets the new view be added over it.
    val rootView = findViewById<View>(android.R.id.content)
    // Declared outside the let so the setContent lambda passes this same instance on, which
    // BottomSheetWrapper later removes from viewGroup.
    val composeView: ComposeView
    val view = (rootView as ViewGroup).let { viewGroup ->
        composeView = ComposeView(viewGroup.context)
        composeView.setContent {
            BottomSheetWrapper(
                shouldShow = true,
                viewGroup = viewGroup,
                view = composeView,
                content = content
            )
        }
        composeView
    }

    // Added as the last child, the ComposeView draws above the existing layout until
    // BottomSheetWrapper removes it.
    rootView.addView(view)
}

@OptIn(
    ExperimentalMaterialApi::class
)
@Composable
fun BottomSheetWrapper(
    shouldShow: Boolean,
    viewGroup: ViewGroup,
    view: ComposeView,
    content: @Composable ColumnScope.() -> Unit
) {
    val simpleName = viewGroup.javaClass.simpleName
    val coroutineScope = rememberCoroutineScope()
    // Starting Hidden lets the effect below open the sheet. skipHalfExpanded sends show() straight
    // to Expanded, and confirmValueChange accepts every change, so a swipe down can hide it.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    // Separates the first Hidden value, before show(), from the Hidden reached after dismissal;
    // remember keeps it across recompositions.
    var isContentWillShow by remember { mutableStateOf(false) }
    // The body lambda is empty because only the scrim and sheet are needed. The transparent sheet
    // background lets the rounded surface below show its corners.
    ModalBottomSheetLayout(
        sheetContent = {
            if (shouldShow) {
                BottomSheetUIWrapper(
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = bottomSheetState
                ) {
                    content()
                }
            }
        },
        sheetState = bottomSheetState,
        sheetBackgroundColor = Color.Transparent,
    ) {
    }

    // Opens the sheet once, then detaches the host view after it has been hidden again
    LaunchedEffect(bottomSheetState.currentValue) {
        // Trace: first run is Hidden with the flag false, so show() is called. Expanded then
        // restarts the effect and matches neither branch. A later Hidden with the flag true
        // removes the host view.
        if (!isContentWillShow) {
            Log.d("showAllDialog", "$simpleName [${bottomSheetState.currentValue}]")
            isContentWillShow = true
            bottomSheetState.show()
        } else if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            Log.d("hideAllDialog", "$simpleName [${bottomSheetState.currentValue}]")
            isContentWillShow = false
            viewGroup.removeView(view)
        }
    }
}

@OptIn(
    ExperimentalMaterialApi::class
)
@Composable
fun BottomSheetUIWrapper(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // clip comes before background, so the colour is cut to the rounded top corners.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(Color(R.color.activeDarkColor.toColorFromRes))
    ) {
        // 25dp top padding keeps content clear of the handle, which spans 15dp to 20dp from the
        // top.
        Box(
            modifier = Modifier
                .padding(top = 25.dp)
        ) {
            content()
        }
        // Declared after the content, so it draws on top. RoundedCornerShape(50) means 50 percent,
        // giving the 80dp bar round ends.
        Divider(
            modifier = Modifier
                .padding(top = 15.dp)
                .align(Alignment.TopCenter)
                .width(80.dp)
                .clip(
                    RoundedCornerShape(50)
                ),
            color = Color(R.color.buttonThirdLightColor.toColorFromRes),
            thickness = 5.dp
        )
    }
}
