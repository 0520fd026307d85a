/*
 * Handles loaded content by choosing episode or volume chapters based on the content item's
 * chapter unit, storing them on the item, then passing them to the mode's unlock-all check.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.model.ContentModel
import io.drasavia.model.ContentUnitType

class UnlockSingleModeChaptersLoaded(
    private val view: UnlockDialogView,
    private val mode: UnlockSingleMode
) : Function1<ContentModel, Unit> {
    override operator fun invoke(it: ContentModel) {
        // The result is null when the chosen section or its content is missing.
        view.contentItem.chapters =
            if (view.contentItem.chapterUnit == ContentUnitType.episodes.code) {
                it.data.episode?.content?.chapters
            } else {
                it.data.volume?.content?.chapters
            }

        mode.checkUnlockAll(view.contentItem.chapters)
    }
}
