package io.drasavia.ui.screens.home

import android.content.Context

import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference

import java.util.HashMap

@Composable
fun CustomSnackbar(modifier: Modifier = Modifier, item: HomeContinueItem, onAction: () -> Unit) =
    Snackbar(backgroundColor = Color.Transparent, elevation = 0.dp) {
        HomeContinueSnackBarContent(
            modifier, onAction,
            item
        )
    }

@Composable
fun HomeContinueSnackbar(map: Map<String, String>, context: Context, callBackListener: (Any) -> Unit) {
    // Cleared before the request is sent, so the stored scheme is consumed even when the request
    // fails.
    ContentPreference.continueScheme = ""
    val contextType = map["contentType"] ?: ""
    // A missing id becomes 0, but a non-numeric value throws NumberFormatException.
    val contentId = map["contentId"]?.toInt() ?: 0
    val chapterId = map["chapterId"]?.toInt() ?: 0
    // The handler receives the ids parsed here, not values taken from the response.
    Api.service.getContent(contextType, contentId).send({
        HomeContinueSnackbarResponseHandler(chapterId, context, callBackListener, contextType, contentId)
    })
}
