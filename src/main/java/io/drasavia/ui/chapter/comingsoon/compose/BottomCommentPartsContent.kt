package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ActivityEmptyBinding
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.fragment.CommentListFragment

internal class BottomCommentPartsContent(
    private val imageData: ComingSoonViewerModel,
    private val fragmentManager: FragmentManager
) : @Composable (() -> Unit) -> Unit {

    /**
     * The content parameter is never invoked; only the comment list is shown.
     */
    @Composable
    override fun invoke(content: () -> Unit) {
        // Inflates an empty layout whose activity_root view hosts the comment list, capped at 85%
        // of the available height.
        AndroidView(
            factory = { context -> ActivityEmptyBinding.inflate(LayoutInflater.from(context)).root },
            modifier = Modifier.fillMaxHeight(0.85f)
        ) {
            // Logs the comment-open click with the content id, trial chapter id and content type.
            nclick(
                NClick.CHAPTER_COMMENT,
                imageData.data.comingSoon.content.id,
                imageData.data.comingSoon.trialChapterId,
                type = imageData.data.comingSoon.content.type
            )
            // replace swaps out any fragment already in activity_root, so repeated runs keep a
            // single comment list.
            fragmentManager.beginTransaction().replace(
                R.id.activity_root,
                CommentListFragment.newInstance(
                    CommentListFragment.getBundle(
                        ContentPreference.currentSortCode,
                        "modal",
                        null,
                        null,
                        null,
                        "comic",
                        imageData.data.comingSoon.content.id,
                        imageData.data.comingSoon.trialChapterId
                    )
                )
            ).commit()
        }
    }
}
