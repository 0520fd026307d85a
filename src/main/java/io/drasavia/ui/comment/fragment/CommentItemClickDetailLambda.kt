/*
 * Handles the detail response for a clicked comment and opens the screen that fits it. When the
 * response allows reading the chapter, it opens the chapter viewer for the comment's content and
 * chapter, after checking the Wi-Fi only setting. Otherwise it opens the content page. Nothing
 * opens once the fragment has no activity.
 */
package io.drasavia.ui.comment.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CommentsItem
import io.drasavia.model.DetailModel
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.OpenViewerAction

internal class CommentItemClickDetailLambda(
    val fragment: CommentListFragment,
    val item: CommentsItem
) : Function1<DetailModel, Unit> {
    /**
     * Only data.chapter.enableReadChapter is taken from the response; every id comes from the
     * clicked item.
     */
    override fun invoke(it: DetailModel) {
        if (it.data.chapter.enableReadChapter) {
            // contentType is made non-null for the viewer bundle, while the content page branch
            // passes item.contentType unchanged.
            fragment.activity?.let { context ->
                val contentType = item.contentType.orEmpty()
                val contentId = item.contentId
                val chapterId = item.chapterId
                // Wi-Fi only mode on a non Wi-Fi connection: ask before opening the viewer
                if (AppPreference.isNetWorkAvailable() && AppPreference.isWifiOnly() && !context.isWifiConnected()) {
                    // This branch does not start the viewer itself; the dialog's button gets
                    // OpenViewerAction.
                    CGDialog(context, false)
                        .set(
                            null,
                            R.string.data_connect_confirm_title.toStringFromRes,
                            R.string.data_connect_confirm_msg.toStringFromRes,
                            R.string.label_go_setting.toStringFromRes,
                            OpenViewerAction
                        )
                        .show()
                } else {
                    // The viewer always opens at scroll position 0 with sales type "product".
                    // setFlags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(
                        Intent(
                            context,
                            ContentViewerActivity::class.java
                        ).putExtras(
                            bundleOf(
                                "contentType" to contentType, "contentId" to contentId, "chapterId" to chapterId, "scrollPosition" to 0F, "chapterFileSalesType" to "product"
                            )
                        ).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ),
                        null
                    )
                }
            }
        } else {
            // Opens the content page with only type and id, the same intent
            // CommentItemClickFallbackLambda builds.
            fragment.activity?.let {
                it.startActivity(
                    Intent(
                        it,
                        ContentActivity::class.java
                    ).putExtras(
                        bundleOf(
                            ContentActivity.INTENT_CONTENT_TYPE to item.contentType,
                            ContentActivity.INTENT_CONTENT_ID to item.contentId
                        )
                    ),
                    null
                )
            }
        }
    }
}
