/*
 * Shows a continue-reading snackbar for a chapter named in a key-value map. HomeContinueSnackbar
 * clears the stored continue scheme, reads the ids from the map and requests the content.
 * HomeContinueSnackbarResponseHandler calls back only with a matching, readable chapter.
 * CustomSnack turns that result into a HomeContinueItem and renders it through CustomSnackbar and
 * HomeContinueSnackBarContent. Tapping the row opens the viewer at that chapter and then calls the
 * dismiss callback.
 */
package io.drasavia.ui.screens.home

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import io.drasavia.R
import io.drasavia.model.ContentModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.utils.openViewerFromContinue

import java.util.HashMap

/**
 * The snackbar is transparent with zero elevation, so only the rounded dark row drawn by the
 * content is visible.
 */
@Composable
fun CustomSnackbar(modifier: Modifier = Modifier, item: HomeContinueItem, onAction: () -> Unit) =
    Snackbar(backgroundColor = Color.Transparent, elevation = 0.dp) {
        HomeContinueSnackBarContent(
            modifier, onAction,
            item
        )
    }

@Composable
fun HomeContinueSnackbar(map: Map<String, String>, context: Context, callBackListener: (NewContentInfo) -> Unit) {
    // This runs on every composition, so each recomposition clears the scheme and sends the
    // request again.
    ContentPreference.continueScheme = ""
    // Missing keys fall back to an empty type and to id 0, so {"contentId":"12"} gives contentId
    // 12 and chapterId 0. A non-numeric id makes toInt throw.
    val contextType = map["contentType"] ?: ""
    val contentId = map["contentId"]?.toInt() ?: 0
    val chapterId = map["chapterId"]?.toInt() ?: 0
    Api.service.getContent(contextType, contentId).send(
        HomeContinueSnackbarResponseHandler(chapterId, context, callBackListener, contextType, contentId)
    )
}

data class NewContentInfo(
    val item: ContentItem,
    val chapter: ChapterItem,
)

/**
 * A function object passed to send. It does nothing unless the content item exists, has a chapter
 * list, contains a chapter with chapterId and that chapter allows reading.
 */
class HomeContinueSnackbarResponseHandler(
    private val chapterId: Int,
    private val context: Context,
    private val callBackListener: (NewContentInfo) -> Unit,
    private val contextType: String,
    private val contentId: Int,
) : (ContentModel) -> Unit {
    override fun invoke(contentModel: ContentModel) {
        // If several chapters share the id, firstOrNull takes the first one.
        contentModel.getContentItem()?.also { content ->
            content.chapters?.firstOrNull { chapter ->
                chapter.id == chapterId
            }?.also { chapterItem ->
                if (chapterItem.enableReadChapter) {
                    callBackListener(NewContentInfo(content, chapterItem))
                }
            }
        }
    }
}

@Composable
fun CustomSnack(context: Context, newContent: NewContentInfo, lastEpisodeNo: Int, onDismiss: () -> Unit) {
    val content = newContent.item
    val chapter = newContent.chapter
    val item = HomeContinueItem(
        imgPath = chapter.thumbnail.url ?: content.thumbnailCover,
        title = content.name,
        chapterTitle = chapter.name,
        suffuxBracket = " / $lastEpisodeNo",
        prefix = context.getString(R.string.snackbar_continue, ""),
        suffix = "",
        isMagazine = content.isMagazine,
        contextType = content.type,
        contentId = content.id,
        chapterId = chapter.id,
        thumbnailAspect = content.chapterThumbnailAspect,
    )
    // On tap the viewer opens first, and only then is the dismiss callback run.
    CustomSnackbar(item = item) {
        context.openViewerFromContinue(item.isMagazine, item.contextType, item.contentId, item.chapterId)
        onDismiss()
    }
}

@Composable
fun HomeContinueSnackBarContent(modifier: Modifier, onAction: () -> Unit, item: HomeContinueItem) {
    // The clip comes before the background, so the dark fill gets rounded corners. The padding
    // comes after the clickable, so the padded area also takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xE6000000))
            .clickable { onAction() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The width follows the chapter thumbnail aspect. With aspect 1.5 the image is 90dp wide
        // and 60dp tall; a null aspect gives a 60dp square.
        val imageHeight = 60.dp
        AsyncImage(
            model = item.imgPath,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(imageHeight)
                .width(imageHeight * (item.thumbnailAspect ?: 1f))
                .clip(RoundedCornerShape(4.dp)),
        )
        Column {
            Text(
                text = item.title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Joins prefix, chapter title, bracket and suffix, e.g. prefix + "Chapter 3" + " / 12"
            // + "", and cuts it off after two lines.
            Text(
                text = item.prefix + item.chapterTitle + item.suffuxBracket + item.suffix,
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
