package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ComingSoonDetailItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.PreviewContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comment.fragment.CommentListFragment
import io.drasavia.utils.moveTo

internal fun modalViewComicCallback(chapterItem: MutableState<ChapterItem?>): (DetailModel) -> Unit = {
    chapterItem.value = it.data.chapter
}

/**
 * A coming-soon title previews its trial chapter, so the chapter is fetched by its trial id.
 */
internal fun modalViewComingSoonCallback(
    comingSoonItem: MutableState<ComingSoonDetailItem?>,
    chapterItem: MutableState<ChapterItem?>
): (ComingSoonViewerModel) -> Unit = { model ->
    val comingSoon = model.data.comingSoon
    if (comingSoon.hasTrial) {
        Api.service.getComicView(comingSoon.content.type, comingSoon.content.id, comingSoon.trialChapterId, "product")
            .send(modalViewComicCallback(chapterItem))
    }
}

/**
 * The card's scrolling list: the title, the chapter's first imageCount pages at the card's width,
 * and for a coming-soon title the comment footer.
 */
@Composable
internal fun ModalViewContent(
    listState: LazyListState,
    contentItem: MutableState<ContentItem>,
    imageCount: Int,
    isComingSoon: Boolean,
    chapter: ChapterItem,
    baseMaxWidth: Dp,
    contentType: String,
    contentId: Int,
    comingSoonItem: MutableState<ComingSoonDetailItem?>,
    context: Context
) {
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        item {
            Text(
                text = contentItem.value.name,
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.Bold
            )
            comingSoonItem.value?.let { Text(text = it.publicationRemainedTime(context), modifier = Modifier.padding(horizontal = 16.dp)) }
        }
        items(chapter.images.take(imageCount)) { image ->
            AsyncImage(
                model = image.imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .widthIn(max = baseMaxWidth)
                    .fillMaxWidth()
                    .aspectRatio(if (image.width > 0 && image.height > 0) image.width.toFloat() / image.height else 1f),
                contentScale = ContentScale.FillWidth
            )
        }
        if (isComingSoon) {
            item { PreviewPopupComingBottom(contentType, contentId, chapter.id) }
        }
    }
}

@Composable
internal fun previewPagerPage(contents: List<PreviewContentItem>, selectedTabIsFree: Boolean, count: Int, page: Int) {
    if (page < count) {
        contents.getOrNull(page)?.let { ModalView(previewItem = it, isComingSoon = it.comingSoonItem != null) }
    }
}

/**
 * Opens the comment list of the previewed chapter.
 */
internal class PreviewPopupListener(type: String, comicEpisodeId: Int, contentView: Int) {
    val click: () -> Unit = {
        nclick(NClick.CHAPTER_COMMENT, comicEpisodeId, contentView, contentType = type)
        BaseActivity.topActivity.moveTo<CommentListFragment>(
            CommentListFragment.getBundle(ContentPreference.currentSortCode, "modal", null, null, null, type, comicEpisodeId, contentView)
        )
    }
}
