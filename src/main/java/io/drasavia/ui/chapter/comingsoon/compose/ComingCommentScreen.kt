package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import io.drasavia.model.ComingSoonViewerModel

@Composable
fun ComingCommentScreen(imageData: ComingSoonViewerModel, fragmentManager: FragmentManager) {
    BottomCommentPartsContent(imageData, fragmentManager).invoke {}
}
