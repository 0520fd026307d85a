/*
 * Click handler for a continue-reading layout. When a chapter id is set, it logs the pending
 * analytics event, if there is one. It then finds that chapter among the content's chapters,
 * stores the saved scroll position on it and hands it to the current fragment's continue listener.
 */
package io.drasavia.ui.comic

import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

internal class ContinueChapterClick(
    private val continueChapterId: Ref.ObjectRef<Int?>,
    private val tempNclick: Ref.ObjectRef<NClick?>,
    private val content: ContentItem,
    private val scrollPosition: Ref.FloatRef,
    private val contentActivity: ContentActivity
) : Function1<ConstraintLayout, Unit> {

    override fun invoke(it: ConstraintLayout) {
        // The Ref holders are read at click time, so values set after this handler was built still
        // apply. A null id makes the click do nothing.
        if (continueChapterId.element != null) {
            tempNclick.element?.also { nClick ->
                nclick(
                    nClick,
                    content.id,
                    continueChapterId.element,
                    content.chapterUnit,
                    content.type
                )
            }

            // Only the first chapter whose id matches is used. If there are no chapters or no
            // match, the listener is not called.
            content.chapters?.filter { continueChapterId.element == it.id }?.getOrNull(0)
                ?.also { chapterItem ->
                    chapterItem.scrollPosition = scrollPosition.element
                    contentActivity.adapter?.getCurrentFragment()?.onContinueListener(chapterItem)
                }
        }
    }
}
