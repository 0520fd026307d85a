/*
 * Composes the bottom of a lazy list item: a spacer of 64, followed by the comment section built
 * from the viewer model and the fragment manager.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import com.mbridge.msdk.activity.addSpacer
import io.drasavia.model.ComingSoonViewerModel

class ResultScreenBottomComment(
    private val imageData: ComingSoonViewerModel,
    private val fragmentManager: FragmentManager
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        addSpacer(64, Modifier)
        BottomCommentParts(imageData, fragmentManager)
    }
}
